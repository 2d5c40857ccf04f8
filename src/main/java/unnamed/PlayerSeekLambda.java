/*
 * Two one-argument seek callbacks chosen by branch. Both read the argument as a long position:
 * branch 0 goes through seekWithOptions with its flags defaulted, and branch 1 calls
 * seekToPosition directly.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerSeekLambda extends Lambda implements Function1 {

    public final int branch;
    public final Object fragment;

    public PlayerSeekLambda(int branch, Object fragment) {
        super(1);
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (branch) {
            case 0:
                // Any Number is accepted and truncated by longValue, so 1500.9 becomes 1500; a
                // non-Number throws ClassCastException.
                long ms = ((Number)p1).longValue();
                // Mask 14 is binary 1110, so the three false flags take their defaults and only ms
                // is used as given.
                PlayerFragment.seekWithOptions$default((PlayerFragment)fragment, ms,
                        false, false, false, 14);
                return Unit.INSTANCE;
            case 1:
                long ms1 = ((Number)p1).longValue();
                PlayerFragment.seekToPosition((PlayerFragment)fragment, ms1);
                return Unit.INSTANCE;
            default:
                // Any other branch throws a NullPointerException.
                throw null;
        }

    }
}
