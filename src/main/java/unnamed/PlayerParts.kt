/*
 * Carries the player's callbacks onto the main thread and gathers small helpers the player uses.
 * The holder classes take frame-rate, audio-sink and renderer reports and wrap each one in a
 * prepared coroutine body. They pass it to launchOnMain, which starts it in the fragment's
 * lifecycleScope, so the work is cancelled when the fragment's lifecycle is destroyed. The rest
 * covers audio focus through AudioManagerCompat, channel loading through ChannelRepository, a
 * channel's group key and URL, and one-row moves in the player's grids.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import ar.zalvilin.impacttv.commons.ui.view.CustomVerticalGridView
import ar.zalvilin.impacttv.player.ui.PlayerFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Parts of the player that its lambdas, coroutines and listeners name.

/**
 * The frame-rate and audio-sinks listeners of [fragment]'s player (createPlayer): what the
 * renderers report on the playback thread goes to the fragment on the main thread, through
 * PlayerFrameRateCoroutine and AudioSinksUpdateCoroutine.
 */
class PlayerFragmentHolder(@JvmField val fragment: PlayerFragment) {
    /**
     * Returns the same fragment as the field, for callers that use a getter.
     */
    fun getFragment(): PlayerFragment = fragment

    /**
     * Every report starts its own coroutine, so several reports in a row are not merged into one.
     */
    fun onFrameRate(frameRate: Int) = launchOnMain(fragment, PlayerFrameRateCoroutine(this, frameRate, null))

    /**
     * The sink list is handed over as given; it is not copied here.
     */
    fun onAudioSinks(sinks: List<AudioSinkInfo>) = launchOnMain(fragment, AudioSinksUpdateCoroutine(this, sinks, null))
}

/** The video-renderer listener of [fragment]'s player: the renderer in use, through PlayerVideoRendererCoroutine. */
class PlayerFragmentHost(@JvmField val fragment: PlayerFragment) {
    /**
     * Each renderer change launches its own coroutine on the main thread.
     */
    fun onVideoRenderer(state: RendererState) = launchOnMain(fragment, PlayerVideoRendererCoroutine(this, state, null))
}

/** Starts a compiled coroutine body (a SuspendLambda) in [fragment]'s scope on the main thread. */
@Suppress("UNCHECKED_CAST")
private fun launchOnMain(fragment: Fragment, block: Any) {
    // The cast is unchecked, so a block of another shape is not caught here. lifecycleScope ties
    // the coroutine to the fragment's lifecycle.
    fragment.lifecycleScope.launch(Dispatchers.Main, block = block as suspend CoroutineScope.() -> Unit)
}

/** Removes fragments in [transaction] (the host's PlayerFragmentRemoveFilter). */
class FragmentRemover(private val transaction: FragmentTransaction) {
    fun remove(fragment: Fragment) {
        // This only records the removal; nothing happens until the caller commits the transaction.
        transaction.remove(fragment)
    }
}

/** The player's request of the audio focus. */
typealias AudioFocusRequest = AudioFocusRequestCompat

/** Requests the audio focus, or gives it up ([release]). */
fun setAudioFocus(request: AudioFocusRequest, release: Boolean) {
    // The AudioManager is fetched from the application context on every call.
    val audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Abandoning needs the same request object that was used to request focus, so the caller must
    // keep it.
    if (release) AudioManagerCompat.abandonAudioFocusRequest(audioManager, request)
    else AudioManagerCompat.requestAudioFocus(audioManager, request)
}

/** The channel [channelId] from the database (null: none). */
suspend fun loadChannelBlock(channelId: Long): Channel? = ChannelRepository.getChannel(channelId)

/** [loadChannelBlock] as a block. */
class LoadChannelBlock(private val channelId: Long) {
    // Lets an instance be called like a function and defers the database read until it is invoked.
    suspend operator fun invoke(): Channel? = loadChannelBlock(channelId)
}

/** The key of the playlist group that [Channel] belongs to. */
val Channel.groupUid: String get() = ChannelGroup(GroupType.GROUP, playlistId, group).id

/** The URL a channel (or a VOD item) streams from. */
val Channel.streamUrl: String get() = url

/** Moves in the player's lists for a key (the channel and program lists' own keys). */
object PlayerGrids {
    /**
     * Moves the selection of [grid] one row down ([selected]) or up; a held key ([repeat]) stops
     * at the ends instead of cycling, and the move is [smooth] or a jump.
     */
    fun updateChannelsGrid(grid: CustomVerticalGridView, selected: Boolean, repeat: Boolean, smooth: Boolean) =
        grid.moveSelection(if (selected) 1 else -1, if (repeat) false else null, smooth)

    /** [updateChannelsGrid] under the name the programs list uses. */
    fun moveFocus(grid: CustomVerticalGridView, selected: Boolean, repeat: Boolean, smooth: Boolean) =
        updateChannelsGrid(grid, selected, repeat, smooth)
}
