package unnamed;

import ar.zalvilin.impacttv.settings.ui.commons.ManageGroupsFragment;

/**
 * Builds the view model from the channel group in the host fragment's arguments. Any requested
 * class gets this model, and a null class throws.
 */
public final class ManageGroupsViewModelFactory implements ViewModelProvider.Factory {

    public final ManageGroupsHost host;

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass != null)
            return (U) new ManageGroupsViewModel(ManageGroupsFragment.getArgs(host.fragment).channelGroup);
        else
            throw null;
    }

    public ManageGroupsViewModelFactory(ManageGroupsHost host) {
        this.host = host;
    }
}
