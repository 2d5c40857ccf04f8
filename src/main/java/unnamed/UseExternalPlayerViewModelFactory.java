/*
 * ViewModel factory that returns a UseExternalPlayerViewModel built from the channel group data in
 * the fragment's arguments, whatever class is requested. The arguments come from the fragment's
 * lazy argsDelegate, so creating the model forces that lazy value if it was not already computed.
 */
package unnamed;

import ar.zalvilin.impacttv.settings.ui.groupoptions.GroupOptionsActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import ar.zalvilin.impacttv.settings.ui.groupoptions.UseExternalPlayerFragment;
import ar.zalvilin.impacttv.settings.ui.groupoptions.UseExternalPlayerViewModel;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class UseExternalPlayerViewModelFactory implements ViewModelProvider.Factory
{
	final public UseExternalPlayerFragment holder;

	public UseExternalPlayerViewModelFactory(UseExternalPlayerFragment holder) { this.holder = holder; }

	@Override
	@SuppressWarnings("unchecked")
	public <U extends ViewModel> U create(Class<U> modelClass)
	{
		final Lazy argsDelegate = holder.argsDelegate;
		final KProperty property = UseExternalPlayerFragment.delegatedProperties[0];
		// The cast assumes the delegate holds GroupOptionsActivity.Args; any other type fails here
		// with a ClassCastException.
		final ChannelGroup channelGroupData = ((GroupOptionsActivity.Args)argsDelegate.getValue()).channelGroupData;
		final UseExternalPlayerViewModel args = new UseExternalPlayerViewModel(channelGroupData);

		return (U)args;
	}
}
