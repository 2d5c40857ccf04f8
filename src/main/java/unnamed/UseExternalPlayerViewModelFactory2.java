/*
 * Supplies the use-external-player screen with a ChannelOptionsViewModel. It is built from the
 * channel id in the host fragment's arguments, whatever model class is requested.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.channeloptions.UseExternalPlayerFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the channel options model (the fragment names it PlayerViewModel) from the host
 * fragment's arguments.
 */
public final class UseExternalPlayerViewModelFactory2 implements ViewModelProvider.Factory {
    public final UseExternalPlayerFragment host;

    public UseExternalPlayerViewModelFactory2(UseExternalPlayerFragment channelsSortingHost) {
        this.host = channelsSortingHost;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            // getArgs is called on each create. The cast to U is unchecked, so the requested class
            // is never compared with ChannelOptionsViewModel.
            return (U) new ChannelOptionsViewModel(UseExternalPlayerFragment.getArgs(this.host).channelId);
        }
        // A null modelClass throws NullPointerException naming the parameter.
        Intrinsics.checkNotNullParameter(null, "modelClass");
        throw null;
    }
}
