/*
 * Deferred UI update that shows a program details state on the player. When run while the fragment
 * still has a view, it passes the captured state to updateProgramDetails and then animates the
 * current program details text inside the control panel.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.R;

import android.view.View;
import android.widget.TextView;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerDetailsUpdateAction extends Lambda implements Function0 {
    public final PlayerFragment fragment;
    public final PlayerFragment.ProgramDetailsState state;

    public PlayerDetailsUpdateAction(PlayerFragment playerFragment, PlayerFragment.ProgramDetailsState programDetailsState) {
        super(0);
        this.fragment = playerFragment;
        this.state = programDetailsState;
    }

    @Override
    public Object invoke() {
        PlayerFragment playerFragment = this.fragment;
        // getView is null before the view is created and after it is destroyed. In that case
        // nothing is touched and the action only returns Unit.
        if (playerFragment.getView() != null) {
            PlayerFragment.updateProgramDetails(playerFragment, this.state);
            View findViewById = this.fragment.findViewById(R.id.controlPanel);
            // Throws if controlPanel is not found in the fragment, so the inner lookup never runs
            // on null.
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "controlPanel");
            // Mask 3 gives both optional parameters their defaults, so the 0L and null written
            // here are replaced.
            ViewUtils.animate$default((TextView) findViewById.findViewById(R.id.tvCurrentProgramDetails), 0L, null, 3);
        }
        return Unit.INSTANCE;
    }
}
