/*
 * Hosts the settings UI, and lets back-key handling first cancel an in-progress position edit on
 * the settings screen in front. On first creation it adds a SettingsContainerFragment to the
 * content frame. Key dispatch finds that container, takes the last fragment in its child fragment
 * manager, and checks one of three positions screens for an active index other than -1. Only when
 * such an index exists is the back release swallowed; every other event goes to the normal
 * activity dispatch.
 */
package ar.zalvilin.impacttv.settings.ui;

import kotlin.collections.CollectionsKt;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import ar.zalvilin.impacttv.settings.ui.appearance.PlayerMenuPositionsFragment;
import ar.zalvilin.impacttv.settings.ui.commons.GroupPositionsFragment;
import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistPositionsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import unnamed.BaseActivity;

public final class SettingsActivity extends BaseActivity {

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Starts false, and every branch that does not clear an active state leaves it false, so
        // the event falls through to super at the end.
        boolean consumed = false;
        // A null event returns false straight away, without reaching super.
        if (event == null) { return false; }

        // On back release, a positions screen with an active item first leaves that state
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == 4) {
            Fragment newFragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
            // Any other fragment in the content frame, or none, counts as having no container, and
            // back follows the normal path.
            if (!(newFragment instanceof SettingsContainerFragment)) { newFragment = null; }
            SettingsContainerFragment settingsContainerFragment = (SettingsContainerFragment) newFragment;

            if (settingsContainerFragment != null) {
                FragmentManager fragmentManager = settingsContainerFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                List<Fragment> fragments = fragmentManager.getFragments();
                Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
                // lastOrNull gives null for an empty list, and null matches none of the instanceof
                // checks below, so it ends in the final else.
                Fragment fragment = CollectionsKt.lastOrNull(fragments);

                if (fragment instanceof PlaylistPositionsFragment) {
                    PlaylistPositionsFragment playlistPositionsFragment = (PlaylistPositionsFragment) fragment;
                    // -1 marks no item being moved. Any other value, for example 3, leads to
                    // flashFocusedItem(false) and consumed = true, so super never sees this
                    // release.
                    if (playlistPositionsFragment.movingPosition == -1) {
                        consumed = false;
                    } else {
                        playlistPositionsFragment.flashFocusedItem(false);
                        consumed = true;
                    }

                } else if (fragment instanceof GroupPositionsFragment) {
                    GroupPositionsFragment groupPositionsFragment = (GroupPositionsFragment) fragment;
                    if (groupPositionsFragment.movingPosition == -1) {
                        consumed = false;
                    } else {
                        groupPositionsFragment.flashFocusedItem(false);
                        consumed = true;
                    }

                } else if (fragment instanceof PlayerMenuPositionsFragment) {
                    PlayerMenuPositionsFragment playerMenuPositionsFragment = (PlayerMenuPositionsFragment) fragment;
                    // Same pattern, but this screen keeps its state in focusedPosition and is
                    // cleared with setFocusedItemHighlight(false).
                    if (playerMenuPositionsFragment.focusedPosition == -1) {
                        consumed = false;
                    } else {
                        playerMenuPositionsFragment.setFocusedItemHighlight(false);
                        consumed = true;
                    }

                } else {
                    consumed = false;
                }

            } else {
                consumed = false;
            }

        } else {
            consumed = false;
        }

        // super runs only when no positions screen claimed the release, so a claimed back press
        // does not also pop the screen.
        return (consumed ? true : super.dispatchKeyEvent(event));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is recreated, the fragment manager restores the container itself, and
        // adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "beginTransaction()");
            // This must stay on android.R.id.content, because that is the id dispatchKeyEvent
            // looks up to find the container.
            transaction.add(android.R.id.content, new SettingsContainerFragment(), null);
            transaction.commit();
        }
    }
}
