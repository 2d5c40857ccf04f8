/*
 * One-argument callback that casts its argument to Boolean and returns whatever applyFlag returns
 * for it, on the fragment captured at construction.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerBooleanAction extends Lambda implements Function1 {
    public final PlayerFragment fragment;

    public PlayerBooleanAction(PlayerFragment playerFragment) {
        super(1);
        this.fragment = playerFragment;
    }

    @Override
    public Object invoke(Object o) {
        // A non-Boolean argument fails this cast with ClassCastException. A null passes through to
        // applyFlag.
        Boolean bool = (Boolean) o;
        return this.fragment.applyFlag(bool);
    }
}
