/*
 * One-shot layout listener for the player host. On the first layout change it unregisters itself
 * and moves focus to the first enabled item of the floating menu, if one exists.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.R;

import android.view.View;

import ar.zalvilin.impacttv.commons.ui.view.FloatingMenu;
import ar.zalvilin.impacttv.player.ui.PlayerHostFragment;

public final class FloatingMenuLayoutListener implements View.OnLayoutChangeListener {
    public final PlayerHostFragment playerHost;

    public FloatingMenuLayoutListener(PlayerHostFragment playerHost) {
        this.playerHost = playerHost;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view != null) {
            // It is removed before focusing, so later layout passes, including one that the focus
            // change may trigger, do not refocus the menu.
            view.removeOnLayoutChangeListener(this);
            View menuItem = ((FloatingMenu) playerHost.findViewById(R.id.floatingMenu)).getFirstEnabledItemView();
            // With no enabled item, focus stays where it was.
            if (menuItem != null)
                menuItem.requestFocus();

        } else {
            // A null view is rejected by Kotlin's parameter check with a NullPointerException.
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
    }
}
