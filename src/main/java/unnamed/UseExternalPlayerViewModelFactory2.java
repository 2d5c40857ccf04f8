package unnamed;

import ar.zalvilin.impacttv.settings.ui.channeloptions.UseExternalPlayerFragment;

/**
 * Builds a PlayerViewModel from the host fragment's arguments.
 */
public final class UseExternalPlayerViewModelFactory2 implements ViewModelProviders.ViewModelFactory {
    public final ChannelsSortingHost host;

    public UseExternalPlayerViewModelFactory2(ChannelsSortingHost channelsSortingHost) {
        this.host = channelsSortingHost;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        // A null modelClass throws instead of creating a model.
        if (modelClass != null) {
            // Arguments are read each time create runs, not when the factory is built.
            return (U) new PlayerViewModel(UseExternalPlayerFragment.getArgs(this.host.this$0).playerId);
        }
        Intrinsics.throwParameterIsNullException("modelClass");
        throw null;
    }
}
