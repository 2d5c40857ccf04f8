/*
 * Hosts DeleteTvGuideSourceFragment as the root guided step, filling the activity's content view.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide;

import android.os.Bundle;

import androidx.leanback.app.GuidedStepSupportFragment;

import unnamed.BaseActivity;

/**
 * Activity for deleting a selected TV guide source
 */
public final class DeleteTvGuideSourceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, new DeleteTvGuideSourceFragment(),
                android.R.id.content);
        }
    }
}
