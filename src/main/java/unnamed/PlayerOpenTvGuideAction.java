/*
 * Zero-argument action that opens the TV guide through the shared uiNavigator stored in MiscKt. It
 * passes the fragment's activity, the replace flag captured at construction, and true as the third
 * argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerOpenTvGuideAction extends Lambda implements Function0 {
    public final PlayerFragment fragment;
    public final boolean replace;

    public PlayerOpenTvGuideAction(PlayerFragment playerFragment, boolean replace) {
        super(0);
        this.fragment = playerFragment;
        this.replace = replace;
    }

    @Override
    public Object invoke() {
        Fragment receiver = this.fragment;
        boolean replace = this.replace;
        // A null fragment throws NullPointerException naming the extension receiver.
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "$this$openTvGuide");
            throw null;
        }
        UiNavigator uiNavigator = MiscKt.uiNavigator;
        // Reading uiNavigator before it is assigned throws UninitializedPropertyAccessException,
        // so it must be set before this action runs.
        if (uiNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiNavigator");
            throw null;
        }
        // getActivity returns null when the fragment is not attached, and that value is forwarded
        // as it is.
        uiNavigator.openTvGuide(receiver.getActivity(), replace, true);
        return Unit.INSTANCE;
    }
}
