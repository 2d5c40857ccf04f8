/*
 * Selection listener that calls PlayerProgramsFragment.scrollToSelectedDate on every child
 * selection in the grid it is attached to.
 */
package unnamed;


import android.view.View;
import androidx.leanback.widget.OnChildSelectedListener;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.player.ui.channels.PlayerProgramsFragment;

public final class PlayerProgramsItemClickListener2 implements OnChildSelectedListener {
    public final PlayerProgramsFragment fragment;

    public PlayerProgramsItemClickListener2(PlayerProgramsFragment playerProgramsFragment, PlayerProgramsFragment.DatesAdapter datesAdapter) {
        this.fragment = playerProgramsFragment;
    }

    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // The fragment works out the target date itself. The position and id from the event are
        // not passed on.
        PlayerProgramsFragment.scrollToSelectedDate(this.fragment);
    }
}
