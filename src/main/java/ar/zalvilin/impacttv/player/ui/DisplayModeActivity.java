/*
 * Hosts the display mode settings inside a DisplayModeContainerFragment. On destroy it clears
 * three static PlayerMenuHandoff fields, including the player view reference, and it finishes
 * itself in onStop, so leaving the screen ends it.
 */
package ar.zalvilin.impacttv.player.ui;

import android.os.Bundle;

import unnamed.BaseActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayModeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction trans = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(trans, "beginTransaction()");
            trans.add(android.R.id.content, new DisplayModeContainerFragment(), null);
            trans.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PlayerMenuHandoff.cachedSecondaryId = null;
        PlayerMenuHandoff.playerView = null;
        PlayerMenuHandoff.configCache = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}
