/*
 * Supplies the groups sorting screen with its view model. For any requested model class, create
 * reads the playlist id from the host fragment's lazy arguments and builds a
 * GroupsSortingViewModel for it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.commons.GroupsSortingFragment;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class GroupsSortingViewModelFactory implements ViewModelProvider.Factory {
    public final GroupsSortingFragment host;

    public GroupsSortingViewModelFactory(GroupsSortingFragment channelsSortingHost) {
        this.host = channelsSortingHost;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            Lazy lazy = this.host.args;
            // Delegated property metadata, read but not used
            KProperty property = GroupsSortingFragment.$$delegatedProperties[0];
            // Resolving the Lazy builds the Args on first access. A value of another type fails
            // the cast with ClassCastException.
            long playlistId = ((GroupsSortingFragment.Args) lazy.getValue()).playlistId;
            return (U) new GroupsSortingViewModel(playlistId);
        }
        // Only a null modelClass gets here, and checkNotNullParameter throws NullPointerException
        // before the throw below.
        Intrinsics.checkNotNullParameter(null, "modelClass");
        throw null;
    }
}
