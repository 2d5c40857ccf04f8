/*
 * Zero-argument callback that updates the highlight of the focused item in the player menu
 * positions fragment. It passes true only when focusedPosition is -1 at the moment it runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.settings.ui.appearance.PlayerMenuPositionsFragment;

public final class PlayerMenuPositionsLambda extends Lambda implements Function0 {

    public final PlayerMenuPositionsFragment fragment;

    public PlayerMenuPositionsLambda(PlayerMenuPositionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.setFocusedItemHighlight(fragment.focusedPosition == -1);
        return Unit.INSTANCE;
    }
}
