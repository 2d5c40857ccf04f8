/*
 * Shares player state with the audio tracks screen through top-level variables and gives the
 * screen its helpers. These cover row keys that encode renderer, group and track indices, and
 * reading the current audio override from a DefaultTrackSelector. They also apply and store a
 * picked track and build rows. Keys round-trip: TrackId.of builds one, fromKey parses it back into
 * a TrackOverride, and applyTrackOverride turns that TrackOverride into the string stored for the
 * channel.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

// What the player hands to the audio tracks screen before it starts it (the screen clears it when
// it closes), and the helpers the screen calls.

/** The track selector of the player whose tracks the screen lists. */
var trackSelector: DefaultTrackSelector? = null

/** The player's current track selections by renderer (the selected format is the marked row). */
var currentTrackSelections: List<ExoTrackSelection?>? = null

/** The channel playing: a picked track is stored as its audio track. */
var captionTrackSelections: Long? = null

/** The audio override when the screen opened: back restores it. */
var previousTrackOverride: TrackOverride? = null

/** Keys of the track rows: "renderer:group:track". */
object TrackId {
    /**
     * Example: renderer 1, group 0, track 2 gives "1:0:2".
     */
    @JvmStatic fun of(rendererIndex: Int, groupIndex: Int, trackIndex: Int): String = "$rendererIndex:$groupIndex:$trackIndex"

    /** The track of a row key; [TRACK_UNKNOWN] for a key that names none. */
    @JvmStatic fun fromKey(key: String?): TrackOverride {
        // Parts that are not integers are dropped, so the size check rejects them. "1:0:2" gives
        // (1, 0, 2), while null, "1:x:2" or "1:0:2:3" give TRACK_UNKNOWN.
        val parts = key?.split(':')?.mapNotNull { it.toIntOrNull() }
        return if (parts != null && parts.size == 3) TrackOverride(parts[0], parts[1], parts[2]) else TRACK_UNKNOWN
    }
}

/**
 * Indices of -1 name no renderer, group or track.
 */
@JvmField val TRACK_UNKNOWN = TrackOverride(-1, -1, -1)

/** The audio override that [selector] holds now, or null (the default selection). */
fun audioTrackOverride(selector: DefaultTrackSelector): TrackOverride? {
    // Null while the selector has no mapped track info yet.
    val mapped = selector.currentMappedTrackInfo ?: return null
    for (renderer in 0 until mapped.rendererCount) {
        if (mapped.getRendererType(renderer) != C.TRACK_TYPE_AUDIO) continue
        val override = selector.parameters.getSelectionOverride(renderer, mapped.getTrackGroups(renderer)) ?: continue
        // The first audio renderer that has an override wins, and only the first track index of
        // that override is kept.
        return TrackOverride(renderer, override.groupIndex, override.tracks[0])
    }
    return null
}

/** Plays [track] as the audio track now. */
fun DefaultTrackSelector.setAudioTrackOverride(track: TrackOverride?) = ExoPlayerUtils.setAudioTrackOverride(this, track)

/** Stores [track] as channel [channelId]'s audio track. */
suspend fun applyTrackOverride(channelId: Long, track: TrackOverride) =
    ChannelRepository.setAudioTrack(channelId, TrackId.of(track.rendererIndex, track.groupIndex, track.trackIndex))

/** Icon of a row that is not the chosen track. */
fun Fragment.getDefaultIcon(): Drawable? = getUnmarkedRadioIcon(this)

/** Icon of the chosen track's row. */
fun Fragment.isPreviewOnPlayerChannels(): Drawable? = getMarkedRadioIcon(this)

/** Adds a track row to the screen. */
fun PreferenceFragmentCompat.addTrackPreference(key: String, title: String, icon: Drawable?, enabled: Boolean) {
    // requireContext throws when the fragment is not attached, so rows can only be added while it
    // is.
    preferenceScreen.addPreference(Preference(requireContext()).also {
        it.key = key
        it.title = title
        it.icon = icon
        it.isEnabled = enabled
    })
}

/** Marks [picked] as the chosen track. */
fun PreferenceFragmentCompat.onTrackPicked(picked: Preference) = handlePreferenceClick(this, picked)
