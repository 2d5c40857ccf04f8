package unnamed;

import ar.zalvilin.impacttv.settings.ui.commons.GroupPositionsFragment;

/**
 * Turns the focused item highlight on only when no position is focused (-1).
 */
public final class GroupPositionsLambda extends Lambda implements Function0 {

    public final GroupPositionsFragment fragment;

    public GroupPositionsLambda(GroupPositionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.setFocusedItemHighlight(fragment.focusedPosition == -1);
        return Unit.INSTANCE;
    }
}
