package ar.zalvilin.impacttv.ui

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.player.ui.PlayerFragment
import ar.zalvilin.impacttv.player.ui.PlayerHostFragment

/**
 * The launcher activity (LAUNCHER and LEANBACK_LAUNCHER). It hosts the TV guide, the player and
 * the search screen in the containers of activity_main.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) showPlayerHost()
    }

    // ---- player -------------------------------------------------------------------------------

    /** The players' host, full screen in containerMain. */
    val playerHostFragment: PlayerHostFragment?
        get() = supportFragmentManager.findFragmentById(R.id.containerMain) as? PlayerHostFragment

    /** The player that has the focus (the selected tile in multi-view). */
    val playerFragment: PlayerFragment? get() = playerHostFragment?.getActiveFragment()

    private fun showPlayerHost() {
        supportFragmentManager.commit { replace(R.id.containerMain, PlayerHostFragment()) }
    }

    /** Keys go to the player first (zapping, digits, overlays), then to the focused view. */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        playerHostFragment?.takeIf { it.isVisible }?.handleKeyEvent(event) == true || super.dispatchKeyEvent(event)

    override fun onBackPressed() {
        if (playerHostFragment?.takeIf { it.isVisible }?.handleBackToChildren() != true) super.onBackPressed()
    }

    // ---- TV guide screen and search -----------------------------------------------------------
}
