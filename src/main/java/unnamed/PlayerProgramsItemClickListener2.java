package unnamed;

import android.view.View;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.player.ui.channels.PlayerProgramsFragment;

/**
 * The dates adapter is taken but not kept. Any click scrolls to the selected date, whatever
 * position is clicked.
 */
public final class PlayerProgramsItemClickListener2 implements OnItemClickListener {
    public final PlayerProgramsFragment fragment;

    public PlayerProgramsItemClickListener2(PlayerProgramsFragment playerProgramsFragment, PlayerProgramsFragment.DatesAdapter datesAdapter) {
        this.fragment = playerProgramsFragment;
    }

    @Override
    public final void onItemClick(ViewGroup parent, View view, int position, long id) {
        PlayerProgramsFragment.scrollToSelectedDate(this.fragment);
    }
}
