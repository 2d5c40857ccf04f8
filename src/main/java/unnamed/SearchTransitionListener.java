/*
 * Transition listener that keeps SearchFragment.firstLoad in step with a transition. The flag is
 * set to true when the transition starts or is cancelled, and to false only when it ends normally.
 * Each callback rejects a null transition with NullPointerException before touching the flag.
 */
package unnamed;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import ar.zalvilin.impacttv.search.ui.SearchFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTransitionListener extends TransitionListenerAdapter {
    public final SearchFragment fragment;

    public SearchTransitionListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        if (transition != null) {
            // A cancelled transition leaves the flag true, just as start does. Only
            // onTransitionEnd clears it.
            this.fragment.firstLoad = true;
        } else {
            Intrinsics.checkNotNullParameter(null, "transition");
            throw null;
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        if (transition != null) {
            // The only place the flag becomes false, after the transition has finished.
            this.fragment.firstLoad = false;
        } else {
            Intrinsics.checkNotNullParameter(null, "transition");
            throw null;
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
        if (transition != null) {
            this.fragment.firstLoad = true;
        } else {
            Intrinsics.checkNotNullParameter(null, "transition");
            throw null;
        }
    }
}
