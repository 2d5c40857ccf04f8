/*
 * Holds one channel's LiveData for the options screens and writes its per-channel player options
 * through ChannelRepository.setOption. In every setter null stands for the default, and booleans
 * are stored as 1 or 0. setIconVisible walks the preference tree so that icon space appears only
 * once the data has loaded.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import kotlinx.coroutines.launch

/**
 * The channel that the channel options screens show and change (ChannelOptionsActivity): its
 * decoder priorities, external player and TV guide time offset.
 */
class ChannelOptionsViewModel(private val channelId: Long) : ViewModel() {
    /**
     * Read by the constructor's channelId; setDecoderPriority takes its own id, so it can write to
     * a channel other than this one.
     */
    val channel: LiveData<Channel?> = ChannelRepository.channelById(channelId)

    /** The video decoder priority of channel [id]: null the default, 0 hardware, 1 software. */
    fun setDecoderPriority(id: Long, priority: Int?) {
        // Launched in GlobalScope, so the call returns before the write and the write goes on even
        // if the view model is cleared.
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { ChannelRepository.setOption("video_decoder_priority", id, priority) }
    }
}

// The channel options screens know the model under these names.
typealias VideoDecoderPriorityViewModel = ChannelOptionsViewModel
/**
 * Both names are aliases of the same class, so either screen gets the same model type.
 */
typealias AudioDecoderPriorityViewModel = ChannelOptionsViewModel

/** The audio decoder priority of this channel: null the default, 0 hardware, 1 software. */
suspend fun Long.updateAudioDecoderPriority(priority: Int?) = ChannelRepository.setOption("audio_decoder_priority", this, priority)

/** Whether this channel plays in the external player: null the default. */
suspend fun updateUseExternalPlayer(channelId: Long, useExternalPlayer: Boolean?) =
    ChannelRepository.setOption("use_external_player", channelId, useExternalPlayer?.let { if (it) 1 else 0 })

/** This channel's own shift of its TV guide, in minutes; the next guide update applies it. */
suspend fun Long.updateChannelTimeOffset(minutes: Int) = ChannelRepository.setOption("user_tvg_time_offset", this, minutes)

/**
 * Shows the icons of the screen's items (the radio marks) once its channel or group has loaded;
 * until then they keep no room.
 */
fun PreferenceFragmentCompat.setIconVisible(visible: Boolean) {
    // Recurses into nested groups such as categories, so items at every depth get the same
    // setting.
    fun apply(group: PreferenceGroup) {
        for (i in 0 until group.preferenceCount) {
            val preference = group.getPreference(i)
            preference.isIconSpaceReserved = visible
            if (preference is PreferenceGroup) apply(preference)
        }
    }
    // preferenceScreen is null before any preferences are set, and then nothing is changed.
    preferenceScreen?.let { apply(it) }
}
