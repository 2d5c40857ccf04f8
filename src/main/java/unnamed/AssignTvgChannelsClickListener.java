/*
 * Click handler that ignores the clicked view and passes the fragment it was built with to
 * AssignTvgChannelsFragment.saveAssignments.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.tvguide.ui.AssignTvgChannelsFragment;

final public class AssignTvgChannelsClickListener implements View.OnClickListener
{
	final public AssignTvgChannelsFragment fragment;

	public AssignTvgChannelsClickListener(AssignTvgChannelsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	final public void onClick(View v) { AssignTvgChannelsFragment.saveAssignments(fragment); }
}
