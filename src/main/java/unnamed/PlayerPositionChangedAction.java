/*
 * Two-argument callback that unboxes a position as a long and a Boolean flag, then passes both to
 * PlayerFragment.updatePosition.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerPositionChangedAction extends Lambda implements Function2 {
    public final PlayerFragment fragment;

    public PlayerPositionChangedAction(PlayerFragment playerFragment) {
        super(2);
        this.fragment = playerFragment;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Going through Number lets an Integer or a Long arrive here; for example, Integer 5000
        // becomes 5000L.
        long longValue = ((Number) o).longValue();
        // Unboxing a null second argument throws NullPointerException.
        boolean booleanValue = (Boolean) o1;
        PlayerFragment.updatePosition(this.fragment, longValue, booleanValue);
        return Unit.INSTANCE;
    }
}
