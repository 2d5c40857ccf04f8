/*
 * Deferred call that always passes true to PlayerFragment.setFlag. It behaves like a
 * PlayerSetFlagAction built with flag true.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerShowAction extends Lambda implements Function0 {
    public final PlayerFragment fragment;

    public PlayerShowAction(PlayerFragment playerFragment) {
        super(0);
        this.fragment = playerFragment;
    }

    @Override
    public Object invoke() {
        PlayerFragment.setFlag(this.fragment, true);
        return Unit.INSTANCE;
    }
}
