/*
 * One-shot layout listener. On the first layout change of the view it is attached to, it removes
 * itself and asks the channel view holder to update progress for the captured program, so the
 * update runs once the view has real dimensions.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.core.data.db.entities.TvgProgram;
import ar.zalvilin.impacttv.search.ui.SearchFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SearchLayoutChangeListener implements View.OnLayoutChangeListener {
    public final SearchFragment.ChannelsAdapter.ChannelViewHolder viewHolder;
    public final TvgProgram program;

    public SearchLayoutChangeListener(SearchFragment.ChannelsAdapter.ChannelViewHolder channelViewHolder, TvgProgram program) {
        this.viewHolder = channelViewHolder;
        this.program = program;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view == null) {
            // A null view throws NullPointerException before anything is removed.
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // Removing the listener first means later layout passes never call updateProgress again.
        view.removeOnLayoutChangeListener(this);
        this.viewHolder.updateProgress(this.program);
    }
}
