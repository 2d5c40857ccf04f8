package unnamed;

import ar.zalvilin.impacttv.settings.ui.channeloptions.ChannelOptionsActivity;

public final class AudioDecoderPriorityViewModelFactory implements ViewModelProvider.Factory {

    public final AudioDecoderPriorityHost host;

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            // The arguments are cast to ChannelOptionsActivity.Args, so the host must be started
            // with that type or the cast fails.
            AudioDecoderPriorityViewModel viewModel = new AudioDecoderPriorityViewModel(((ChannelOptionsActivity.Args) this.host.fragment.args.getValue()).channelId);
            return (U) viewModel;
        } else {
            throw null;
        }
    }

    public AudioDecoderPriorityViewModelFactory(AudioDecoderPriorityHost host) {
        this.host = host;
    }
}
