/*
 * Child-selection listener that calls SearchFragment.onProgramSelected for its fragment on every
 * selection. The selected view, position and id are not read.
 */
package unnamed;

import android.view.View;
import androidx.leanback.widget.OnChildSelectedListener;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.search.ui.SearchFragment;

final public class SearchItemSelectedListener implements OnChildSelectedListener
{
	final public SearchFragment fragment;

	public SearchItemSelectedListener(
		SearchFragment fragment,
		SearchFragment.ProgramsAdapter ifNonNullForInlineClassesBug)
	{
		this.fragment = fragment;
	}

	@Override
	final public void onChildSelected(ViewGroup parent, View view, int position, long id)
	{
		SearchFragment.onProgramSelected(fragment);
	}
}
