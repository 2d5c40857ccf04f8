/*
 * Hosts the sleep-timer settings. On first creation it places a SleepTimerContainerFragment over
 * the window's content view, and it finishes itself as soon as it stops, so it lives only while it
 * is visible.
 */
package ar.zalvilin.impacttv.player.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

import unnamed.BaseActivity;

public final class SleepTimerActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated, and the fragment manager
        // restores the existing fragment; adding another one would stack a second copy.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction()");
            beginTransaction.add(android.R.id.content, new SleepTimerContainerFragment(), (String) null);
            beginTransaction.commit();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}
