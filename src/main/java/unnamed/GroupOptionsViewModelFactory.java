/*
 * ViewModel factory that returns a GroupOptionsViewModel for any requested class. The model is
 * built from the channel group data that GroupOptionsFragment.argsOf reads from the fragment at
 * creation time.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.groupoptions.GroupOptionsFragment;

public final class GroupOptionsViewModelFactory implements ViewModelProvider.Factory
{
	final public GroupOptionsFragment holder;

	public GroupOptionsViewModelFactory(GroupOptionsFragment holder) { this.holder = holder; }

	@Override
	@SuppressWarnings("unchecked")
	public <U extends ViewModel> U create(Class<U> modelClass)
	{
		final GroupOptionsViewModel args = new GroupOptionsViewModel(
			GroupOptionsFragment.argsOf(holder).channelGroupData);

		return (U)args;
	}
}
