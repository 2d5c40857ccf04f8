package unnamed;

import ar.zalvilin.impacttv.settings.ui.channeloptions.ChannelOptionsActivity;

/**
 * Builds the channel options state from the channel id in the activity's arguments; the class
 * asked for is only checked for null.
 */
public final class ChannelOptionsViewModelFactory implements ViewModelProviders.ViewModelFactory {

    public final ChannelOptionsHost host;

    public ChannelOptionsViewModelFactory(ChannelOptionsHost host) {
        this.host = host;
    }

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass == null) {
            Intrinsics.throwParameterIsNullException("modelClass");
            throw null;
        } else {
            return (U) new ChannelOptionsState(((ChannelOptionsActivity.Args) host.activity.args.getValue()).channelId);
        }
    }

}
