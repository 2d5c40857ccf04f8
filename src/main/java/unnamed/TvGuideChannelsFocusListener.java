/*
 * A focus listener that forwards each focus change, with the view and its new focus state, to
 * TvGuideChannelsListFragment.handleFocusChange for the bound fragment.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;

public final class TvGuideChannelsFocusListener implements View.OnFocusChangeListener {

    public final TvGuideChannelsListFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean b) {
        TvGuideChannelsListFragment.handleFocusChange(this.fragment, view, b);
    }

    public TvGuideChannelsFocusListener(TvGuideChannelsListFragment fragment) {
        this.fragment = fragment;
    }
}
