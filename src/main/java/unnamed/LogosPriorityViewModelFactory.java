package unnamed;

import ar.zalvilin.impacttv.settings.ui.playlists.LogosPriorityFragment;

public final class LogosPriorityViewModelFactory implements ViewModelProvider.Factory {

    public final LogosPriorityHost host;

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            // The playlist id comes from the host fragment's arguments. They must be available
            // before the first view model request.
            LogosPriorityViewModel viewModel = new LogosPriorityViewModel(((LogosPriorityFragment.Args) this.host.fragment.args.getValue()).playlistId);
            return (U) viewModel;
        } else {
            throw null;
        }
    }

    public LogosPriorityViewModelFactory(LogosPriorityHost host) {
        this.host = host;
    }
}
