package unnamed;

import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistTvgUrlFragment;

/**
 * Builds the TVG URL state from the playlist id in the fragment's arguments, with the second
 * argument always true.
 */
public final class TvgUrlViewModelFactory implements ViewModelProviders.ViewModelFactory {

    public final TvgUrlHost host;

    public TvgUrlViewModelFactory(TvgUrlHost host) {
        this.host = host;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass == null) {
            Intrinsics.throwParameterIsNullException("modelClass");
            throw null;
        } else {
            return (U) new TvgUrlState(PlaylistTvgUrlFragment.argsOf(host.fragment).playlistId, true);
        }
    }
}
