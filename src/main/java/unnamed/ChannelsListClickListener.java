/*
 * Click handler for the TV guide channel list. Each click hands runWhenIdle a new deferred action
 * with the flag false, and that action, when it runs, asks the fragment to refresh its channel
 * rows later.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChannelsListClickListener implements View.OnClickListener {
    public final TvGuideChannelsListFragment fragment;

    public ChannelsListClickListener(TvGuideChannelsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The long-click listener calls the same method with true and no action; this short-click
        // path always supplies the reload action.
        TvGuideChannelsListFragment.runWhenIdle(fragment, false, new ChannelsReloadAction());
    }

    /**
     * A zero-argument Kotlin function object that reaches the fragment through its link to the
     * enclosing listener.
     */
    final class ChannelsReloadAction extends Lambda implements Function0 {

        public ChannelsReloadAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            TvGuideChannelsListFragment.refreshChannelRowsLater(ChannelsListClickListener.this.fragment);
            return Unit.INSTANCE;
        }
    }
}
