/*
 * Rebinds the search fragment's channels whenever a child of the watched leanback list is
 * selected, whatever its position or id. The playlist adapter passed to the constructor is not
 * kept.
 */
package unnamed;

import android.view.View;
import androidx.leanback.widget.OnChildSelectedListener;
import android.view.ViewGroup;

import ar.zalvilin.impacttv.search.ui.SearchFragment;

public final class SearchItemClickListener2 implements OnChildSelectedListener {
    public final SearchFragment fragment;

    public SearchItemClickListener2(final SearchFragment $this_apply, final SearchFragment.PlaylistAdapter $playlistAdapter1) {
        this.fragment = $this_apply;
    }

    @Override
    public final void onChildSelected(final ViewGroup parent, final View child, final int position, final long id) {
        SearchFragment.bindChannels(this.fragment);
    }
}
