/*
 * Child-selection listener that calls SearchFragment.bindProgramsForChannels for its fragment on
 * every selection. The selected view, position and id are not read.
 */
package unnamed;

import android.view.View;
import androidx.leanback.widget.OnChildSelectedListener;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.search.ui.SearchFragment;

final public class SearchItemClickListener implements OnChildSelectedListener
{
	final public SearchFragment fragment;

	public SearchItemClickListener(SearchFragment fragment, SearchFragment.PlaylistAdapter ifNonNullForInlineClassesBug)
	{
		this.fragment = fragment;
	}

	@Override
	final public void onChildSelected(ViewGroup parent, View view, int position, long id)
	{
		SearchFragment.bindProgramsForChannels(fragment);
	}
}
