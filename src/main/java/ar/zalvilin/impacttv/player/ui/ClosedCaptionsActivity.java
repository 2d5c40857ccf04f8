/*
 * Hosts the closed-caption settings inside a ClosedCaptionsContainerFragment. On destroy it nulls
 * the same four AudioTracksKt track-selection fields as the audio track screen, and it finishes
 * itself in onStop, so leaving the screen ends it.
 */
package ar.zalvilin.impacttv.player.ui;

import android.os.Bundle;

import unnamed.AudioTracksKt;
import unnamed.BaseActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class ClosedCaptionsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is added only on first creation; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction trans = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(trans, "beginTransaction()");
            trans.add(android.R.id.content, new ClosedCaptionsContainerFragment(), null);
            trans.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shared static state is cleared here, so whichever of the two screens closes last leaves
        // no selector behind.
        AudioTracksKt.setCaptionTrackSelections(null);
        AudioTracksKt.setTrackSelector(null);
        AudioTracksKt.setCurrentTrackSelections(null);
        AudioTracksKt.setPreviousTrackOverride(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}
