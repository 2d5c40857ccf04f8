/*
 * Four zero-argument player commands in one class, chosen by branch. Branches 0 and 1 call
 * setControlsVisible with true and false, 2 seeks to position 0, and 3 runs the play/pause
 * handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerCommandLambda extends Lambda implements Function0 {

    public final int branch;
    /**
     * The fragment is held as Object and cast on each invoke, so it must be a PlayerFragment by
     * then.
     */
    public final Object fragment;

    public PlayerCommandLambda(int branch, Object fragment) {
        super(0);
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                PlayerFragment.setControlsVisible((PlayerFragment) fragment, true);
                return Unit.INSTANCE;
            case 1:
                PlayerFragment.setControlsVisible((PlayerFragment) fragment, false);
                return Unit.INSTANCE;
            case 2:
                // Mask 2 (binary 10) keeps the 0L position and lets the boolean take its default,
                // so the false passed is not used.
                PlayerFragment.seekTo$default((PlayerFragment) fragment, 0L, false, 2);
                return Unit.INSTANCE;
            case 3:
                PlayerFragment.onPlayPauseClicked((PlayerFragment) fragment);
                return Unit.INSTANCE;
            default:
                // Any branch outside 0 to 3 throws a NullPointerException through throw null.
                throw null;
        }

    }
}
