package ar.zalvilin.impacttv.player.ui

import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.impacttv.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.AppSettings
import unnamed.ChannelRepository
import unnamed.ExoPlayerUtils
import unnamed.TRACK_UNKNOWN
import unnamed.TrackId
import unnamed.addTrackPreference
import unnamed.captionTrackSelections
import unnamed.currentTrackSelections
import unnamed.getDefaultIcon
import unnamed.isPreviewOnPlayerChannels
import unnamed.onTrackPicked
import unnamed.trackSelector

/**
 * The subtitles screen: "Off" and the text tracks of the player's stream (what the player handed
 * over in AudioTracks' fields), the shown one marked. A click shows that track (or none), keeps it
 * for the channel and closes the screen.
 */
internal class ClosedCaptionsFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(context)
        screen.title = getString(R.string.player_closed_captions)
        preferenceScreen = screen
        val unmarked = getDefaultIcon()
        val marked = isPreviewOnPlayerChannels()
        val textEnabled = AppSettings.textEnabled
        addTrackPreference(KEY_OFF, getString(R.string.off), if (textEnabled) unmarked else marked, true)

        val mapped = trackSelector?.currentMappedTrackInfo ?: return
        val names = DefaultTrackNameProvider(resources)
        for (renderer in 0 until mapped.rendererCount) {
            if (mapped.getRendererType(renderer) != C.TRACK_TYPE_TEXT) continue
            val shown = currentTrackSelections?.getOrNull(renderer)?.selectedFormat
            val groups = mapped.getTrackGroups(renderer)
            for (group in 0 until groups.length) {
                for (track in 0 until groups[group].length) {
                    val format = groups[group].getFormat(track)
                    addTrackPreference(
                        TrackId.of(renderer, group, track),
                        names.getTrackName(format),
                        icon = if (textEnabled && format == shown) marked else unmarked,
                        enabled = mapped.getTrackSupport(renderer, group, track) == RendererCapabilities.FORMAT_HANDLED
                    )
                }
            }
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (super.onPreferenceTreeClick(preference)) return true
        val track = TrackId.fromKey(preference.key).takeIf { it != TRACK_UNKNOWN }
        onTrackPicked(preference)
        AppSettings.textEnabled = track != null
        trackSelector?.let { ExoPlayerUtils.setTextTrackOverride(it, track) }
        val channelId = captionTrackSelections
        if (channelId != null) {
            GlobalScope.launch { ChannelRepository.setClosedCaptions(channelId, track?.let { preference.key }) }
        }
        activity?.finishAfterTransition()
        return true
    }

    private companion object {
        const val KEY_OFF = "off"
    }
}
