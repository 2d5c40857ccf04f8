/*
 * Hosts the audio track settings inside an AudioTracksContainerFragment and clears the
 * track-selection state kept in AudioTracksKt. On back press, if the container's first child is an
 * AudioTracksFragment and a track selector is still set, the saved previous override is applied
 * again before normal back handling. onDestroy nulls all four shared fields, and onStop finishes
 * the activity, so leaving the screen ends it.
 */
package ar.zalvilin.impacttv.player.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.BaseActivity;
import unnamed.AudioTracksKt;
import kotlin.collections.CollectionsKt;
import unnamed.ExoPlayerUtils;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class AudioTracksActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // Only a container fragment in the content view is examined; any other fragment skips the
        // restore.
        Fragment f = getSupportFragmentManager().findFragmentById(android.R.id.content);
        Fragment f2 = (AudioTracksContainerFragment) (f instanceof AudioTracksContainerFragment ? f : null);
        Fragment f3;
        if (f2 != null) {
            FragmentManager fm = f2.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fm, "childFragmentManager");
            List<Fragment> fragments = fm.getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
            // An empty child list yields null, which also skips the restore.
            Object first_item = CollectionsKt.firstOrNull(fragments);
            f3 = (AudioTracksFragment) (first_item instanceof AudioTracksFragment ? first_item : null);
            if (f3 != null) {
                DefaultTrackSelector settingsCache = AudioTracksKt.getTrackSelector();
                if (settingsCache != null) {
                    // Applies previousTrackOverride back to the selector before the screen closes.
                    ExoPlayerUtils.setAudioTrackOverride(settingsCache, AudioTracksKt.getPreviousTrackOverride());
                }
            }
        }
        // Goes through the dispatcher so that registered back callbacks still run before the
        // default handling.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation; after recreation the fragment manager restores the
        // container, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            FragmentTransaction trans = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(trans, "beginTransaction()");
            trans.add(android.R.id.content, new AudioTracksContainerFragment(), null);
            trans.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
