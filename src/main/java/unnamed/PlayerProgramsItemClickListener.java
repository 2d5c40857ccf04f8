/*
 * Selection listener for the programs grid that calls syncDates(false) on the programs fragment
 * whenever a child is selected. It does not read the selected view, position or id.
 */
package unnamed;


import android.view.View;
import androidx.leanback.widget.OnChildSelectedListener;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.player.ui.channels.PlayerProgramsFragment;

final public class PlayerProgramsItemClickListener implements OnChildSelectedListener
{
	final public PlayerProgramsFragment fragment;

	public PlayerProgramsItemClickListener(
		PlayerProgramsFragment fragment,
		PlayerProgramsFragment.ProgramsAdapter ifNonNullForInlineClassesBug)
	{
		this.fragment = fragment;
	}

	@Override
	final public void onChildSelected(ViewGroup parent, View view, int position, long id) { fragment.syncDates(false); }
}
