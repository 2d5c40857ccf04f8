/*
 * Zero-argument callback that asks the group positions fragment to flash its focused item. It
 * passes true only when movingPosition is -1 at the moment the callback runs, not at the moment it
 * was created.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.settings.ui.commons.GroupPositionsFragment;

public final class GroupPositionsLambda extends Lambda implements Function0 {

    public final GroupPositionsFragment fragment;

    public GroupPositionsLambda(GroupPositionsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        fragment.flashFocusedItem(fragment.movingPosition == -1);
        return Unit.INSTANCE;
    }
}
