/*
 * One-argument callback that takes an index, calls updateSurfaceVisibility with false, and then
 * passes the index to handleMenuAction on the captured fragment.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.player.ui.PlayerHostFragment;

public final class PlayerHostPageChangeAction extends Lambda implements Function1 {
    public final PlayerHostFragment fragment;

    public PlayerHostPageChangeAction(PlayerHostFragment playerHostFragment) {
        super(1);
        this.fragment = playerHostFragment;
    }

    @Override
    public Object invoke(Object o) {
        // Casting to Number accepts any boxed numeric type; for example, a Long of 3 yields 3.
        int intValue = ((Number) o).intValue();
        // The surface visibility is updated before the menu action runs.
        PlayerHostFragment.updateSurfaceVisibility(this.fragment, false);
        this.fragment.handleMenuAction(intValue);
        return Unit.INSTANCE;
    }
}
