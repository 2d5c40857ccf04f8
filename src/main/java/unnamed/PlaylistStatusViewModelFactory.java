/*
 * Factory that ignores the requested class and reads the playlist URL through
 * PlaylistStatusFragment.argsOf at creation time.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistStatusFragment;
import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistViewModel;

/**
 * Creates the playlist loader for the playlist URL of the fragment's arguments.
 */
public final class PlaylistStatusViewModelFactory implements ViewModelProvider.Factory
{
	final public PlaylistStatusFragment holder;

	public PlaylistStatusViewModelFactory(PlaylistStatusFragment holder) { this.holder = holder; }

	@Override
	@SuppressWarnings("unchecked")
	public <U extends ViewModel> U create(Class<U> modelClass)
	{
		final PlaylistViewModel args = new PlaylistViewModel(PlaylistStatusFragment
			.argsOf(holder).getPlaylistUrl());

		// Unchecked cast, so the result only works where a PlaylistViewModel is expected.
		return (U)args;
	}
}
