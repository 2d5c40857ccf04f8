package unnamed;

import ar.zalvilin.impacttv.settings.ui.commons.GroupsSortingFragment;

/**
 * Builds a GroupsSortingViewModel for the playlistId in the host fragment's arguments.
 */
public final class GroupsSortingViewModelFactory implements ViewModelProviders.ViewModelFactory {
    public final ChannelsSortingHost host;

    public GroupsSortingViewModelFactory(ChannelsSortingHost channelsSortingHost) {
        this.host = channelsSortingHost;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            Lazy lazy = this.host.this$0.args;
            // Delegated property metadata, read but not used
            KProperty property = GroupsSortingFragment.$$delegatedProperties[0];
            // The lazy Args are parsed once and reused. The arguments must contain playlistId.
            long playlistId = ((GroupsSortingFragment.Args) lazy.getValue()).playlistId;
            return (U) new GroupsSortingViewModel(playlistId);
        }
        Intrinsics.throwParameterIsNullException("modelClass");
        throw null;
    }
}
