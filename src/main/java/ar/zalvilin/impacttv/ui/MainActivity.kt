package ar.zalvilin.impacttv.ui

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.player.ui.PlayerFragment
import ar.zalvilin.impacttv.player.ui.PlayerHostFragment
import ar.zalvilin.impacttv.tvguide.ui.TvGuideFragment
import unnamed.CatchupInfo
import unnamed.ChannelGroup
import unnamed.uiNavigator

/**
 * The launcher activity (LAUNCHER and LEANBACK_LAUNCHER). It hosts the TV guide, the player and
 * the search screen in the containers of activity_main.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) showTvGuide()
    }

    // ---- player -------------------------------------------------------------------------------

    /** The players' host, inside the TV guide. */
    val playerHostFragment: PlayerHostFragment?
        get() = tvGuideFragment?.takeIf { it.isAdded }?.playerHostFragment as? PlayerHostFragment

    /** The player that has the focus (the selected tile in multi-view). */
    val playerFragment: PlayerFragment? get() = playerHostFragment?.getActiveFragment()

    /**
     * Keys go to the TV guide first, which hands them to its current part (groups, channels, or
     * the player: zapping, digits, overlays), then to the focused view.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The search key opens search from the guide and the player (the window's default).
        if (event.keyCode == KeyEvent.KEYCODE_SEARCH && searchFragment == null) {
            if (event.action == KeyEvent.ACTION_UP) onSearchRequested()
            return true
        }
        val guide = tvGuideFragment?.takeIf { it.isVisible && searchFragment == null }
        if (guide != null) {
            val used = if (guide.isPlayerUIMode) guide.onKeyEvent(event)
            else event.action == KeyEvent.ACTION_DOWN && guide.onKeyDown(event.keyCode, event)
            if (used) return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        val guide = tvGuideFragment?.takeIf { it.isVisible && searchFragment == null }
        when {
            guide == null -> super.onBackPressed()
            guide.handleBackToChildren() -> {}
            // Back from the player returns to the guide over it.
            guide.isPlayerUIMode -> goBackFromPlayer(false)
            else -> super.onBackPressed()
        }
    }

    // ---- TV guide screen and search -----------------------------------------------------------

    /** The first screen: the TV guide (groups, channels and the player it hosts) in containerMain. */
    val tvGuideFragment: TvGuideFragment?
        get() = supportFragmentManager.findFragmentById(R.id.containerMain) as? TvGuideFragment

    private fun showTvGuide() {
        supportFragmentManager.commit { replace(R.id.containerMain, TvGuideFragment()) }
    }

    /**
     * Plays channel [channelId] of [channelGroup] (from [catchupInfo] when given) and gives the
     * player the screen; the guide comes back over it ([overlay]) when the user opens it again.
     */
    @JvmOverloads
    fun openChannelGroup(channelId: Long, channelGroup: ChannelGroup, catchupInfo: CatchupInfo?, overlay: Boolean = true) {
        playerHostFragment?.selectChannel(channelId, channelGroup, catchupInfo, null, true)
        tvGuideFragment?.changeUIMode(TvGuideFragment.UIMode.PLAYER, overlay, true)
    }

    /** From the player back to the guide's channels, over the player. */
    fun goBackFromPlayer(exitFullscreen: Boolean) {
        tvGuideFragment?.changeUIMode(TvGuideFragment.UIMode.CHANNELS, true, true)
    }

    /** Shows the guide's channels over the player ([showGuide]), or the player alone. */
    fun updatePlayerAndGuide(showGuide: Boolean) {
        tvGuideFragment?.changeUIMode(if (showGuide) TvGuideFragment.UIMode.CHANNELS else TvGuideFragment.UIMode.PLAYER, null, true)
    }

    /** Lays the guide's panels out again around the player's new place. */
    fun updatePlayerVisibility() {
        tvGuideFragment?.takeIf { it.view != null }?.updateListForPlayer(false)
    }

    /** Opens the guide over the player: its channels ([showChannels]) or its groups. */
    fun refreshTvGuide(showChannels: Boolean, animate: Boolean) {
        tvGuideFragment?.changeUIMode(if (showChannels) TvGuideFragment.UIMode.CHANNELS else TvGuideFragment.UIMode.GROUPS, true, animate)
    }

    /** The search screen while it is open over the guide (it takes the keys then). */
    val searchFragment: Fragment? get() = supportFragmentManager.findFragmentByTag("search")

    /** The search key, and the player's search action (Activity.onSearchRequested), open the search screen. */
    override fun onSearchRequested(): Boolean {
        uiNavigator.openSearch(this)
        return true
    }
}
