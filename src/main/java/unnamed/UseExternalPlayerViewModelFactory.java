package unnamed;

import ar.zalvilin.impacttv.settings.ui.groupoptions.GroupOptionsActivity;
import ar.zalvilin.impacttv.settings.ui.groupoptions.UseExternalPlayerFragment;

public final class UseExternalPlayerViewModelFactory implements ViewModelProvider.Factory
{
	final public ChannelsSortingHost holder;

	public UseExternalPlayerViewModelFactory(ChannelsSortingHost holder) { this.holder = holder; }

	@Override
	@SuppressWarnings("unchecked")
	public <U extends ViewModel> U create(Class<U> modelClass)
	{
		final Lazy argsDelegate = holder.getFragment().argsDelegate;
		// This property lookup is unused; the delegate value is read directly.
		final KProperty property = UseExternalPlayerFragment.delegatedProperties[0];
		// The delegated arguments must be GroupOptionsActivity.Args or the cast throws.
		final ChannelGroupData channelGroupData = ((GroupOptionsActivity.Args)argsDelegate.getValue()).channelGroupData;
		final UseExternalPlayerViewModel args = new UseExternalPlayerViewModel(channelGroupData);

		return (U)args;
	}
}
