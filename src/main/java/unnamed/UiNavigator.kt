/*
 * Declares every screen change and player-state query that shared UI code needs, so that code
 * reaches screens through one interface rather than through the activities themselves. Navigation
 * methods take an Activity that may be null, or a Fragment to navigate from. Query methods take
 * the Fragment whose host they inspect and report that host's state at the moment of the call. A
 * caller holds the interface only, so the same calls work whichever implementation is set.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import ar.zalvilin.core.ui.BaseFragment

/**
 * The app's screens as shared UI code reaches them (the global [uiNavigator]); AppNavigator is
 * the implementation, set when the app starts.
 */
interface UiNavigator {
    fun getRequestCode(fragment: Fragment): Int
    fun createPlayerFragment(): BaseFragment
    fun openSearch(activity: Activity?)
    fun openChannelGroup(activity: Activity?, channelId: Long, channelGroup: ChannelGroup, catchupInfo: CatchupInfo?)
    /**
     * The overlay flag is the only thing this form adds to the four-argument openChannelGroup
     * above.
     */
    fun openChannelGroup(activity: Activity?, channelId: Long, channelGroup: ChannelGroup, catchupInfo: CatchupInfo?, overlay: Boolean)
    fun goBackFromPlayer(activity: Activity?, exitFullscreen: Boolean)
    fun openTvGuideInOverlayMode(activity: Activity?, playerUIMode: Boolean, showChannels: Boolean)
    fun openChannelOptions(fragment: Fragment, channelId: Long, channelGroup: ChannelGroup)
    fun openGroupOptions(fragment: Fragment, channelGroup: ChannelGroup, requestCode: Int)
    fun isTvGuideOverlayShown(fragment: Fragment, playerUIMode: Boolean): Boolean
    fun isPlayerHostOverlayShown(fragment: Fragment): Boolean
    fun isPlayerHostControlsVisible(fragment: Fragment): Boolean
    fun isPlayerHostVisible(fragment: Fragment): Boolean
    fun isPlayerPlaying(fragment: Fragment): Boolean
    fun openSettings(fragment: Fragment)
    fun openUnlockPremium(fragment: Fragment)
    /**
     * Null is a possible answer, so callers must handle it before using the id as a channel id.
     */
    fun getPlayerChannelId(fragment: Fragment): Long?
    fun isPlaybackOffsetActive(fragment: Fragment): Boolean
    fun getAppPackage(): String
    fun getModuleVersion(fragment: Fragment): String
    fun showPlayer(fragment: Fragment)
    fun isTvGuideGroupsVisible(fragment: Fragment): Boolean
    fun dismissPlayer(fragment: Fragment)

    /** The player's way to the guide: the guide over the player, its groups or its channels. */
    fun openTvGuide(activity: Activity?, playerUIMode: Boolean, showChannels: Boolean)

    /** Plays [catchupInfo] of channel [channelId] in [channelGroup]. */
    fun openChannelCatchup(activity: Activity?, channelId: Long, channelGroup: ChannelGroup, catchupInfo: CatchupInfo)

    fun openResetWatchTime(fragment: Fragment)

    fun getApplicationId(): String
}
