/*
 * A deferred update for the search screen's channel row. It swaps the adapter's channel list,
 * redraws the row, selects the first item and fades the row in.
 */
package unnamed;

import androidx.leanback.widget.HorizontalGridView;

import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.search.ui.SearchFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchChannelsUpdateAction extends Lambda implements Function0 {

    public final SearchFragment fragment;
    public final SearchFragment.ChannelsAdapter state;
    public final List channels;

    @Override
    public Object invoke() {
        // If the fragment's view is gone when this runs, nothing is touched, since the cached view
        // lookups below need that view.
        if (fragment.getView() != null) {
            this.state.channels = this.channels;
            this.state.adapter.notifyDataSetChanged();

            HorizontalGridView hgvChannels = (HorizontalGridView) this.fragment.findCachedViewById(R.id.hgvChannels);
            // The selection resets to the first channel, so a new result list starts at position
            // 0.
            hgvChannels.setSelectedPosition(0);
            ViewUtils.fadeIn((HorizontalGridView) this.fragment.findCachedViewById(R.id.hgvChannels), 250L, null, 2);
        }

        return Unit.INSTANCE;
    }

    public SearchChannelsUpdateAction(SearchFragment fragment, SearchFragment.ChannelsAdapter state, List channels) {
        super(0);
        this.fragment = fragment;
        this.state = state;
        this.channels = channels;
    }
}
