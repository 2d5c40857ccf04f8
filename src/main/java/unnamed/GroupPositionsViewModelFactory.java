package unnamed;

import ar.zalvilin.impacttv.settings.ui.commons.GroupPositionsFragment;

public final class GroupPositionsViewModelFactory implements ViewModelProvider.Factory {

    public final GroupPositionsHost host;

    @Override
    public <U extends BaseViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            // The group id comes from the host fragment's arguments. They must be available before
            // the first view model request.
            GroupPositionsViewModel viewModel = new GroupPositionsViewModel(((GroupPositionsFragment.Args) this.host.fragment.args.getValue()).groupId);
            return (U) viewModel;
        } else {
            throw null;
        }
    }

    public GroupPositionsViewModelFactory(GroupPositionsHost host) {
        this.host = host;
    }
}
