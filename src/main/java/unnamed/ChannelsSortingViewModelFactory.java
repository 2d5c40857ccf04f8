package unnamed;

import ar.zalvilin.impacttv.settings.ui.groupoptions.GroupOptionsActivity;

/**
 * Builds the sorting state from the channel group data in the host fragment's arguments; the class
 * that was asked for is only checked for null.
 */
public final class ChannelsSortingViewModelFactory implements ViewModelProviders.ViewModelFactory {
    public final ChannelsSortingHost host;

    public ChannelsSortingViewModelFactory(ChannelsSortingHost host) {
        this.host = host;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        // A null class throws here; the statement after it is never reached.
        if (modelClass == null) {
            Intrinsics.throwParameterIsNullException("modelClass");
            throw null;
        } else {
            return (U) new ChannelsSortingState(
                    ((GroupOptionsActivity.Args) host.fragment.args.getValue()).channelGroupData);
        }
    }


}
