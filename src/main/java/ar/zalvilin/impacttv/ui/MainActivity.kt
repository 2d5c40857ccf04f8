package ar.zalvilin.impacttv.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ar.zalvilin.impacttv.R

/**
 * The launcher activity (LAUNCHER and LEANBACK_LAUNCHER). It hosts the TV guide, the player and
 * the search screen in the containers of activity_main.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    // ---- player -------------------------------------------------------------------------------

    // ---- TV guide screen and search -----------------------------------------------------------
}
