/*
 * Selection listener that asks the PlayerChannelsListFragment to refresh its playlist and group
 * names whenever a child is selected. Which child, view, position or id was selected does not
 * matter.
 */
package unnamed;


import android.view.View;
import androidx.leanback.widget.OnChildSelectedListener;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.player.ui.channels.PlayerChannelsListFragment;

public final class PlayerChannelsListItemClickListener implements OnChildSelectedListener {
    public final PlayerChannelsListFragment fragment;

    public PlayerChannelsListItemClickListener(PlayerChannelsListFragment playerChannelsListFragment, PlayerChannelsListFragment.ChannelsAdapter channelsAdapter) {
        this.fragment = playerChannelsListFragment;
    }

    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // With mask 1, the first optional parameter takes its Kotlin default, so the null passed
        // here is not the value used.
        PlayerChannelsListFragment.updatePlaylistAndGroupName$default(this.fragment, null, 1);
    }
}
