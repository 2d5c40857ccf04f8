/*
 * Popup menu handler for one channel row in the search results. The creator supplies two menu item
 * ids. The first toggles the channel's favorite flag on a background coroutine and shows a
 * matching toast. The second calls SearchFragment.updateChannel for the channel. Any other item
 * returns false, so the click is not consumed.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.search.ui.SearchFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

final public class ChannelFavoriteMenuClickListener implements PopupMenu.OnMenuItemClickListener
{
	final public SearchFragment.ChannelsAdapter.ChannelViewHolder holder;

	final public int menuItemId;

	final public Channel channel;

	final public int removeItemId;

	public ChannelFavoriteMenuClickListener(
		SearchFragment.ChannelsAdapter.ChannelViewHolder holder,
		int menuItemId,
		Channel channel,
		int removeItemId)
	{
		this.holder = holder;
		this.menuItemId = menuItemId;
		this.channel = channel;
		this.removeItemId = removeItemId;
	}

	@Override
	final public boolean onMenuItemClick(MenuItem item)
	{
		boolean menuClick = false;
		final int id = item.getItemId();
		if(id == menuItemId) {
			// This runs on GlobalScope with the IO dispatcher, so the toggle runs off the main
			// thread and is not tied to the fragment's lifecycle. The new value is the negation of
			// the flag as read now.
			BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
				(kotlin.jvm.functions.Function2) new ToggleFavoriteAction(channel.getId(), !channel.isFavorite(), null));
			final String channelName = channel.getName();

			// The launched action gets only the id and the new value, so the flag read here is the
			// one from before the toggle. A favorite channel gets the removed message and any
			// other gets the added one.
			if(channel.isFavorite()) {
				ToastUtils.showToast(holder.getAdapter().getFragment().getContext(),
					holder.getAdapter().getFragment()
						.getString(R.string.tv_guide_channel_removed_from_favorites, channelName));
			}
			else {
				ToastUtils.showToast(holder.getAdapter().getFragment().getContext(),
					holder.getAdapter().getFragment()
						.getString(R.string.tv_guide_channel_added_to_favorites, channelName));
			}
			menuClick = true;
		}
		else if(id == removeItemId) {
			// Unlike the favorite branch, this runs directly on the calling thread.
			SearchFragment.updateChannel(holder.getAdapter().getFragment(), channel, null, true);
			menuClick = true;
		}
		return menuClick;
	}
}
