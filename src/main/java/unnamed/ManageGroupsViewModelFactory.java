package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.commons.ManageGroupsFragment;

/**
 * Builds the view model from the playlist in the host fragment's arguments. Any requested
 * class gets this model, and a null class throws.
 */
public final class ManageGroupsViewModelFactory implements ViewModelProvider.Factory {

    public final ManageGroupsFragment host;

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null)
            return (U) new ManageGroupsViewModel(ManageGroupsFragment.argsOf(host).playlistId);
        else
            throw null;
    }

    public ManageGroupsViewModelFactory(ManageGroupsFragment host) {
        this.host = host;
    }
}
