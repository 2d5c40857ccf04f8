/*
 * Click handler that hands TvGuideChannelsListFragment.runAction a callback, with false as the
 * flag. The callback calls showProgramInfo on the fragment, and runAction decides whether and when
 * it runs.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;
import kotlin.Unit;

final public class TvGuideChannelsEditClickListener implements View.OnClickListener
{
	final public TvGuideChannelsListFragment fragment;

	public TvGuideChannelsEditClickListener(TvGuideChannelsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	final public void onClick(View v)
	{
		TvGuideChannelsListFragment.runAction(fragment, false, () -> {
			TvGuideChannelsListFragment.showProgramInfo(fragment);
			return Unit.INSTANCE;
		});
	}
}
