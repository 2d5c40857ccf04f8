package unnamed;

import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistSettingsFragment;

/**
 * Builds a PlaylistSettingsViewModel for the playlistId in the host fragment's arguments.
 */
public final class PlaylistSettingsViewModelFactory implements ViewModelProviders.ViewModelFactory {
    public final ChannelOptionsHost host;

    public PlaylistSettingsViewModelFactory(ChannelOptionsHost channelOptionsHost) {
        this.host = channelOptionsHost;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            Lazy lazy = this.host.this$0.args;
            // Delegated property metadata, read but not used
            KProperty property = PlaylistSettingsFragment.$$delegatedProperties[0];
            // The lazy Args are parsed once and reused. The arguments must contain playlistId.
            long playlistId = ((PlaylistSettingsFragment.Args) lazy.getValue()).playlistId;
            return (U) new PlaylistSettingsViewModel(playlistId);
        }
        Intrinsics.throwParameterIsNullException("modelClass");
        throw null;
    }
}
