/*
 * Selection listener that calls SearchFragment.onResultClicked on each child selection. Which
 * child, view, position or id the event reports makes no difference.
 */
package unnamed;

import android.view.View;
import androidx.leanback.widget.OnChildSelectedListener;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.search.ui.SearchFragment;

public final class SearchResultsItemClickListener implements OnChildSelectedListener {
    public final SearchFragment fragment;

    public SearchResultsItemClickListener(SearchFragment searchFragment, SearchFragment.ChannelsForProgramsAdapter channelsForProgramsAdapter) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChildSelected(ViewGroup parent, View view, int position, long id) {
        // The fragment decides which result was chosen from its own state.
        SearchFragment.onResultClicked(this.fragment);
    }
}
