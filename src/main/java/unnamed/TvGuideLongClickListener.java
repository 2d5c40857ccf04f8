/*
 * Long-click handler for two TV guide views. Both branches call runWhenIdle with true and no
 * action, then report the long click as handled.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideLongClickListener implements View.OnLongClickListener {

    public final int branch;
    public final Object fragment;

    public TvGuideLongClickListener(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.branch) {
            case 0:
                // Cases 0 and 1 do the same thing. The short-click listener passes false and a
                // reload action instead.
                TvGuideChannelsListFragment.runWhenIdle((TvGuideChannelsListFragment)this.fragment, true, null);
                // Returning true consumes the long click, so no ordinary click follows it.
                return true;
            case 1:
                TvGuideChannelsListFragment.runWhenIdle((TvGuideChannelsListFragment)this.fragment, true, null);
                return true;
            default:
                // An unknown branch throws a NullPointerException.
                throw null;
        }
    }
}
