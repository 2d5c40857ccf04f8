/*
 * Builds a leanback preference screen with one row for every track of each audio renderer in the
 * player's current mapped track info, each row keyed by its TrackId. The row whose format equals
 * the current selection gets the selected icon and scroll focus, and its key goes into
 * selectedTrackKey. Moving focus across rows sets an audio override through selectTrack while the
 * highlight changes. Clicking a row may also store the choice in the background, and then it
 * closes the activity.
 */
package ar.zalvilin.impacttv.player.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildSelectedListener
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.impacttv.R
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.TRACK_UNKNOWN
import unnamed.TrackId
import unnamed.addTrackPreference
import unnamed.applyTrackOverride
import unnamed.captionTrackSelections
import unnamed.currentTrackSelections
import unnamed.getDefaultIcon
import unnamed.isPreviewOnPlayerChannels
import unnamed.onTrackPicked
import unnamed.setAudioTrackOverride
import unnamed.trackSelector

internal class AudioTracksFragment : LeanbackPreferenceFragmentCompat() {
    /**
     * Key of the row last treated as selected, set both while building and on each focus change,
     * so repeated focus events on the same row do not reapply the override.
     */
    private var selectedTrackKey: String? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val screen = preferenceManager.createPreferenceScreen(context)
        screen.title = getString(R.string.player_audio_tracks)
        // The screen is attached before the track lookup, so when no mapped track info exists the
        // user still sees an empty screen with its title.
        preferenceScreen = screen

        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo ?: return
        val unselectedIcon = getDefaultIcon()
        val selectedIcon = isPreviewOnPlayerChannels()
        val labelProvider = DefaultTrackNameProvider(resources)

        var selectedFormat: Format? = null
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
            if (trackGroups.length == 0) continue
            // Renderers that have no track groups, or that are not of the audio type, add no rows.
            if (mappedTrackInfo.getRendererType(rendererIndex) != C.TRACK_TYPE_AUDIO) continue

            // Only the first audio renderer with a non-null current selection supplies
            // selectedFormat, and later renderers keep that value.
            if (selectedFormat == null) {
                selectedFormat = currentTrackSelections?.get(rendererIndex)?.selectedFormat
            }

            for (groupIndex in 0 until trackGroups.length) {
                val group = trackGroups[groupIndex]
                for (trackIndex in 0 until group.length) {
                    val id = TrackId.of(rendererIndex, groupIndex, trackIndex)
                    val format = group.getFormat(trackIndex)
                    val trackName = labelProvider.getTrackName(format)
                    // The match uses Format equality, so if several tracks equal the selected
                    // format each one gets the selected icon and the last one's key is kept.
                    val isSelected = format == selectedFormat
                    // Rows whose format the renderer does not report as FORMAT_HANDLED are added
                    // disabled.
                    addTrackPreference(
                        id,
                        trackName,
                        icon = if (isSelected) selectedIcon else unselectedIcon,
                        enabled = mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == RendererCapabilities.FORMAT_HANDLED
                    )
                    if (isSelected) {
                        selectedTrackKey = id
                        scrollToPreference(id)
                    }
                }
            }
        }
    }

    /** Watch for user selection changes, send live update. */
    private fun selectTrack(controlView: AudioTracksFragment, childNpos: Int) {
        // Focus events that carry no position are ignored.
        if (childNpos == RecyclerView.NO_POSITION) return
        val pref = controlView.preferenceScreen.getPreference(childNpos)
        val key = pref.key
        // When the key matches the last one the override is already in place, so nothing is sent.
        if (controlView.selectedTrackKey == key) return
        controlView.selectedTrackKey = key
        val trackId = TrackId.fromKey(key)
        trackSelector?.setAudioTrackOverride(trackId)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // A click that the base class handles returns at once without closing the screen.
        if (super.onPreferenceTreeClick(preference)) return true
        val trackId = TrackId.fromKey(preference.key)
        // The override is stored only when captionTrackSelections is non-null and the track is
        // known; otherwise the click just closes the screen.
        if (captionTrackSelections != null && trackId != null && trackId != TRACK_UNKNOWN) {
            onTrackPicked(preference)
            // The value is read once into a local, so the background task uses what was seen at
            // click time.
            val countryId = captionTrackSelections!!
            GlobalScope.launch(Dispatchers.IO) { applyTrackOverride(countryId, trackId) }
        }
        // The activity finishes on every click that super does not handle, whether or not an
        // override was stored.
        activity?.finishAfterTransition()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // (the leanback-preference stand-in's list is a plain RecyclerView: no live focus update there)
        (listView as? BaseGridView)?.setOnChildSelectedListener(object : OnChildSelectedListener {
            // This ties list focus to selectTrack, so the audio override follows the highlighted
            // row before any click.
            override fun onChildSelected(parent: ViewGroup?, view: View?, childNpos: Int, id: Long) {
                this@AudioTracksFragment.selectTrack(this@AudioTracksFragment, childNpos)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
