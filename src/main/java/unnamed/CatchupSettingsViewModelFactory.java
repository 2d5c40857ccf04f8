package unnamed;

import ar.zalvilin.impacttv.settings.ui.playlists.CatchupSettingsFragment;

/**
 * Builds a CatchupSettingsViewModel for the playlistId in the host fragment's arguments.
 */
public final class CatchupSettingsViewModelFactory implements ViewModelProviders.ViewModelFactory {
    public final ChannelsSortingHost host;

    public CatchupSettingsViewModelFactory(ChannelsSortingHost channelsSortingHost) {
        this.host = channelsSortingHost;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            Lazy lazy = this.host.this$0.args;
            // Delegated property metadata, read but not used
            KProperty property = CatchupSettingsFragment.$$delegatedProperties[0];
            // The lazy Args are parsed once and reused. The arguments must contain playlistId.
            long playlistId = ((CatchupSettingsFragment.Args) lazy.getValue()).playlistId;
            return (U) new CatchupSettingsViewModel(playlistId);
        }
        Intrinsics.throwParameterIsNullException("modelClass");
        throw null;
    }
}
