package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistTvgUrlFragment;
import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistTvgUrlViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the model of the TV-guide URL step, which adds a new playlist: the step's arguments hold
 * its URL and name, no playlist id.
 */
public final class TvgUrlViewModelFactory implements ViewModelProvider.Factory {

    public final PlaylistTvgUrlFragment host;

    public TvgUrlViewModelFactory(PlaylistTvgUrlFragment host) {
        this.host = host;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass == null) {
            Intrinsics.checkNotNullParameter(null, "modelClass");
            throw null;
        } else {
            return (U) new PlaylistTvgUrlViewModel();
        }
    }
}
