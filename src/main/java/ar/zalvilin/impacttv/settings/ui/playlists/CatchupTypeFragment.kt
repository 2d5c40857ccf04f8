/*
 * Builds a radio list of every CatchupType, marking and scrolling to the type passed in Args
 * rather than reading the playlist. A click on a different type writes it to the playlist's
 * userCatchupType on a background coroutine. Any click pops this screen.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.core.util.requireArgs
import ar.zalvilin.impacttv.R
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.CatchupType
import unnamed.PlaylistRepository
import unnamed.addRadioPreference
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon

/** The catch-up type of a playlist: a radio list of the types; a click stores it and goes back. */
class CatchupTypeFragment : LeanbackPreferenceFragmentCompat() {
    private val args: Args by lazy { requireArgs<Args>() }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply { setTitle(R.string.settings_type) }
        // Indexed by CatchupType.ordinal, so the titles must follow the enum's declaration order.
        val titles = intArrayOf(R.string.none, R.string.auto, R.string.settings_xtream_codes, R.string.settings_flussonic)
        CatchupType.values().forEach { type ->
            val icon = if (type == args.catchupType) getMarkedRadioIcon(this) else getUnmarkedRadioIcon(this)
            // The type's name is the key, and valueOf turns it back into a type on click.
            addRadioPreference(this, type.name, getString(titles[type.ordinal]), null, icon, true, true, 0, 0)
        }
        scrollToPreference(args.catchupType.name)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val type = CatchupType.valueOf(preference.key)
        // Compared with the type passed in, not with a fresh read of the playlist.
        if (type != args.catchupType) {
            val playlistId = args.playlistId
            // The coroutine captures only the id and the type, and it runs in GlobalScope so the
            // write is not tied to this fragment.
            GlobalScope.launch(Dispatchers.IO) { PlaylistRepository.change(playlistId) { it.copy(userCatchupType = type) } }
        }
        parentFragment?.childFragmentManager?.popBackStackSafe()
        return true
    }

    @Parcelize
    data class Args(val playlistId: Long, val catchupType: CatchupType) : Parcelable
}
