/*
 * Creates the channel sorting screen's model, a ChannelsSortingState seeded with the channel group
 * data from the host fragment's group options arguments. This happens whatever class is asked for.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.groupoptions.ChannelsSortingFragment;
import ar.zalvilin.impacttv.settings.ui.groupoptions.GroupOptionsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelsSortingViewModelFactory implements ViewModelProvider.Factory {
    public final ChannelsSortingFragment host;

    public ChannelsSortingViewModelFactory(ChannelsSortingFragment host) {
        this.host = host;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        // A null class makes Kotlin's parameter check throw a NullPointerException naming
        // modelClass.
        if (modelClass == null) {
            Intrinsics.checkNotNullParameter(null, "modelClass");
            throw null;
        } else {
            // The arguments come through getArgs() here, while the channel options factory reads
            // the args field directly.
            return (U) new ChannelsSortingState(
                    ((GroupOptionsActivity.Args) host.getArgs()).channelGroupData);
        }
    }


}
