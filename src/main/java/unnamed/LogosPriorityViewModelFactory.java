/*
 * Builds a LogosPriorityViewModel for the playlist id in the host fragment's args, returning it
 * for any non-null requested class. A null class throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.playlists.LogosPriorityFragment;

public final class LogosPriorityViewModelFactory implements ViewModelProvider.Factory {

    public final LogosPriorityFragment host;

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            // The playlist id comes from the host's args value at create time. A value of another
            // type fails the cast with ClassCastException.
            LogosPriorityViewModel viewModel = new LogosPriorityViewModel(((LogosPriorityFragment.Args) this.host.args.getValue()).playlistId);
            return (U) viewModel;
        } else {
            throw null;
        }
    }

    public LogosPriorityViewModelFactory(LogosPriorityFragment host) {
        this.host = host;
    }
}
