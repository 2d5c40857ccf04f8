/*
 * Click handler reused for two TV guide buttons. Branch 0 opens the channel list fragment's menu
 * and branch 1 its settings; any other branch throws a NullPointerException when clicked.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideClickListener implements View.OnClickListener {

    public final int branch;
    /**
     * The fragment is held as Object and cast on each click, so it must be a
     * TvGuideChannelsListFragment by then.
     */
    public final Object fragment;

    public TvGuideClickListener(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.branch) {
            case 0:
                TvGuideChannelsListFragment.openMenu((TvGuideChannelsListFragment)this.fragment);
                break;
            case 1:
                TvGuideChannelsListFragment.openSettings((TvGuideChannelsListFragment)this.fragment);
                break;
            default:
                throw null;
        }

    }
}
