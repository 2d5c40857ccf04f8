package unnamed;

import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistStatusFragment;

/**
 * Creates the model from the url and auto-update flag of the fragment's arguments.
 */
public final class PlaylistStatusViewModelFactory implements ViewModelProvider.Factory
{
	final public TvgUrlHost holder;

	public PlaylistStatusViewModelFactory(TvgUrlHost holder) { this.holder = holder; }

	@Override
	@SuppressWarnings("unchecked")
	public <U extends ViewModel> U create(Class<U> modelClass)
	{
		final TvgUrlState args = new TvgUrlState(PlaylistStatusFragment
			.argsOf(holder.getFragment()).url, holder.getFragment().getArgs().autoUpdate);

		// The cast is unchecked; the requested class is ignored.
		return (U)args;
	}
}
