/*
 * Hosts the watch-history reset screen: on a fresh start it adds ResetWatchTimeFragment as the
 * root guided step inside the window's content view.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;

import unnamed.BaseActivity;

/**
 * Allows to reset watch history data
 */
public final class ResetWatchTimeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance skips this because the fragment manager re-creates the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(
                    this, new ResetWatchTimeFragment(), android.R.id.content);
        }
    }
}
