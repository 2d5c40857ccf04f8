/*
 * Builds a GroupPositionsViewModel for the playlist id taken from the host fragment's args. The
 * requested class is only null-checked, and the unchecked cast returns this model whatever type
 * was asked for.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.commons.GroupPositionsFragment;

public final class GroupPositionsViewModelFactory implements ViewModelProvider.Factory {

    public final GroupPositionsFragment host;

    @Override
    public <U extends ViewModel> U create(Class<U> modelClass) {
        if (modelClass != null) {
            // args is read at create time, and its value must be GroupPositionsFragment.Args for
            // the cast to succeed.
            GroupPositionsViewModel viewModel = new GroupPositionsViewModel(((GroupPositionsFragment.Args) this.host.args.getValue()).getPlaylistId());
            return (U) viewModel;
        } else {
            throw null;
        }
    }

    public GroupPositionsViewModelFactory(GroupPositionsFragment host) {
        this.host = host;
    }
}
