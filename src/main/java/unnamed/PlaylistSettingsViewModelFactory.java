/*
 * Supplies the playlist settings screen with its view model. For any requested model class, create
 * reads the playlist id from the host fragment's lazy arguments and builds a
 * PlaylistSettingsViewModel for it.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistSettingsFragment;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class PlaylistSettingsViewModelFactory implements ViewModelProvider.Factory {
    public final PlaylistSettingsFragment host;

    public PlaylistSettingsViewModelFactory(PlaylistSettingsFragment channelOptionsHost) {
        this.host = channelOptionsHost;
    }

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            Lazy lazy = this.host.args;
            // Delegated property metadata, read but not used
            KProperty property = PlaylistSettingsFragment.$$delegatedProperties[0];
            // The Lazy resolves the fragment's arguments on first access. A value that is not Args
            // fails the cast with ClassCastException.
            long playlistId = ((PlaylistSettingsFragment.Args) lazy.getValue()).playlistId;
            // The cast to U is unchecked, so the requested class is never compared with the
            // created type.
            return (U) new PlaylistSettingsViewModel(playlistId);
        }
        // A null modelClass makes checkNotNullParameter throw NullPointerException.
        Intrinsics.checkNotNullParameter(null, "modelClass");
        throw null;
    }
}
