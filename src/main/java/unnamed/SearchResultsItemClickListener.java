package unnamed;

import android.view.View;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.search.ui.SearchFragment;

/**
 * The adapter is not kept. Every click calls onResultClicked, whatever the position or id.
 */
public final class SearchResultsItemClickListener implements OnItemClickListener {
    public final SearchFragment fragment;

    public SearchResultsItemClickListener(SearchFragment searchFragment, SearchFragment.ChannelsForProgramsAdapter channelsForProgramsAdapter) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onItemClick(ViewGroup parent, View view, int position, long id) {
        SearchFragment.onResultClicked(this.fragment);
    }
}
