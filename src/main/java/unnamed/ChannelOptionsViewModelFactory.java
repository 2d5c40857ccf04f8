/*
 * Creates the channel options screen's view model from the channel id in the host fragment's
 * activity arguments. Whatever class is requested, the result is a ChannelOptionsViewModel.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.channeloptions.ChannelOptionsActivity;
import ar.zalvilin.impacttv.settings.ui.channeloptions.ChannelOptionsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelOptionsViewModelFactory implements ViewModelProvider.Factory {

    public final ChannelOptionsFragment host;

    public ChannelOptionsViewModelFactory(ChannelOptionsFragment host) {
        this.host = host;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        // A null class is rejected by Kotlin's parameter check, which throws a
        // NullPointerException naming modelClass before the trailing throw is reached.
        if (modelClass == null) {
            Intrinsics.checkNotNullParameter(null, "modelClass");
            throw null;
        } else {
            // The arguments are read only when the model is created, so the host's args must be
            // available by then.
            return (U) new ChannelOptionsViewModel(((ChannelOptionsActivity.Args) host.args.getValue()).channelId);
        }
    }

}
