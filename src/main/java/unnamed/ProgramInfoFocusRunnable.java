/*
 * A runnable that marks a program info fragment as focused, then moves input focus to its active
 * text view.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.commons.ui.ProgramInfoFragment;

public final class ProgramInfoFocusRunnable implements Runnable {

    public final ProgramInfoFragment fragment;

    @Override
    public final void run() {
        this.fragment.setFocused(true, false);
        View it = this.fragment.getActiveTextView();
        // When the fragment has no active text view, no view is focused, but the focused flag is
        // still set.
        if (it != null) {
            it.requestFocus();
        }
    }

    public ProgramInfoFocusRunnable(ProgramInfoFragment fragment) {
        this.fragment = fragment;
    }
}
