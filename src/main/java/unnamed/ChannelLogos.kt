/*
 * Picks a channel's logo from three sources in order of priority, loads images into views through
 * Glide, and holds sizes that the channel and program lists share. The playlist's own priority is
 * used first, and the app-wide priority only when the playlist sets none.
 */
package unnamed

import android.content.res.Resources
import android.widget.ImageView
import androidx.fragment.app.Fragment
import ar.zalvilin.impacttv.R
import com.bumptech.glide.Glide
import java.io.File

/**
 * The channel's logo, a URL or a file path (null: none): the first source that has one, in the
 * order of the logos priority, the playlist's own (Settings → Playlists → Logos priority: 1 the
 * playlist, 2 the logos folder, 3 the TV guide) or else Appearance → Logos → Logos priority (0 the
 * playlist, 1 the logos folder, 2 the TV guide), then the other sources in that order. The
 * playlist's logo is its tvg-logo, the folder's the PNG named after the channel in
 * Appearance → Logos → Logos folder, the TV guide's the icon of the XMLTV channel bound to it.
 */
fun Channel.logo(): String? {
    // The folder logo is looked up on disk on every call: a blank folder setting or a file that is
    // not there gives null.
    val folderLogo = AppSettings.logosFolder.takeIf { it.isNotBlank() }?.let { File(it, "$name.png") }?.takeIf { it.isFile }?.path
    val sources = listOf(logo, folderLogo, tvgLogo)
    // The playlist's logosPriority counts from 1 and uses 0 for unset, while the app's setting
    // counts from 0. Subtracting 1 puts both on the same index, so a playlist priority of 3 gives
    // index 2, the tvgLogo.
    val first = if (logosPriority > 0) logosPriority - 1 else AppSettings.logosPriority
    // The preferred source is put in front of the full list and the first non-blank entry wins. An
    // index out of range gives null from getOrNull, which leaves plain list order. Example: index
    // 1 with no folder file puts nothing in front, so logo is tried first, then tvgLogo.
    return (listOfNotNull(sources.getOrNull(first)) + sources).firstOrNull { !it.isNullOrBlank() }
}

/** Loads the image at [url] (a URL or a file path) into [view] through Glide, on the app's OkHttp client (TvPlayerGlideModule); [placeholder] while it loads and where there is none. */
fun loadImage(url: String?, view: ImageView, placeholder: Int) {
    // error covers a failed load and fallback covers a null url, so the placeholder shows while
    // loading, on failure and when there is no logo.
    Glide.with(view).load(url).placeholder(placeholder).error(placeholder).fallback(placeholder).into(view)
}

/** The player shows its multi-view grid (the players side by side, not one full screen). */
val Fragment.isMultiViewAndNotFullScreen: Boolean get() = uiNavigator.isPlayerHostControlsVisible(this)

/** The sizes of one row of programs: title and time text (sp), catch-up icon (px). */
class ProgramRow(@JvmField val titleSize: Float, @JvmField val timeSize: Float, @JvmField val iconSize: Int)

/** The look that the channel and program lists share. */
object Appearance {
    /** A channel's logo while it loads, and for a channel without one. */
    @JvmStatic fun placeholder(): Int = R.drawable.ic_logo_placeholder

    /** The rows of search's programs list. */
    @JvmStatic val defaultRow = ProgramRow(16f, 13f, (16 * Resources.getSystem().displayMetrics.density).toInt())
}

/** Text sizes (sp) of the lists. */
object TextStyles {
    /** The channel cards' names and programs. */
    const val bodySize = 14f
}
