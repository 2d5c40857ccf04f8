/*
 * Builds a ChannelOptionsViewModel for the channel id found in the host
 * AudioDecoderPriorityFragment's arguments. Whatever model class is requested, this model is
 * returned, and a null class throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.channeloptions.ChannelOptionsActivity;
import ar.zalvilin.impacttv.settings.ui.channeloptions.AudioDecoderPriorityFragment;

public final class AudioDecoderPriorityViewModelFactory implements ViewModelProvider.Factory {

    public final AudioDecoderPriorityFragment host;

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            // The host's args must be ChannelOptionsActivity.Args, or the cast throws
            // ClassCastException. They are read when create runs, not when the factory is built.
            ChannelOptionsViewModel viewModel = new ChannelOptionsViewModel(((ChannelOptionsActivity.Args) this.host.getArgs()).channelId);
            return (U) viewModel;
        } else {
            throw null;
        }
    }

    public AudioDecoderPriorityViewModelFactory(AudioDecoderPriorityFragment host) {
        this.host = host;
    }
}
