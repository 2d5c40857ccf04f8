/*
 * Supplies the catchup settings screen with its view model. For whatever model class is requested,
 * create reads the playlist id from the host fragment's lazily resolved arguments and builds a
 * CatchupSettingsViewModel for that id.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.playlists.CatchupSettingsFragment;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class CatchupSettingsViewModelFactory implements ViewModelProvider.Factory {
    public final CatchupSettingsFragment host;

    public CatchupSettingsViewModelFactory(CatchupSettingsFragment channelsSortingHost) {
        this.host = channelsSortingHost;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            Lazy lazy = this.host.args;
            // Delegated property metadata, read but not used
            KProperty property = CatchupSettingsFragment.$$delegatedProperties[0];
            // getValue resolves the fragment's arguments the first time it is called. The cast
            // throws ClassCastException if the lazy value is not an Args.
            long playlistId = ((CatchupSettingsFragment.Args) lazy.getValue()).playlistId;
            return (U) new CatchupSettingsViewModel(playlistId);
        }
        // A null modelClass reaches this line, and checkNotNullParameter throws
        // NullPointerException naming the parameter. No model is returned for it.
        Intrinsics.checkNotNullParameter(null, "modelClass");
        throw null;
    }
}
