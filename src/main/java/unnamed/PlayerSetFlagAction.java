/*
 * Deferred call of PlayerFragment.setFlag with the fragment and boolean captured at construction.
 * The value is fixed when the action is created, not when it runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerSetFlagAction extends Lambda implements Function0 {
    public final PlayerFragment fragment;
    public final boolean flag;

    public PlayerSetFlagAction(PlayerFragment playerFragment, boolean flag) {
        super(0);
        this.fragment = playerFragment;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        // Runs on the fragment held here, even if the action is invoked long after it was built.
        PlayerFragment.setFlag(this.fragment, this.flag);
        return Unit.INSTANCE;
    }
}
