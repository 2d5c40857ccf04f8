/*
 * Click listener for the TV guide channels list. Each click wraps a call to updateChannelsOnResume
 * in a local Function0 and hands it to TvGuideChannelsListFragment.runAction with false, so
 * runAction decides whether and when the update runs.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TvGuideChannelsClickListener implements View.OnClickListener {
    public final TvGuideChannelsListFragment fragment;

    public TvGuideChannelsClickListener(TvGuideChannelsListFragment tvGuideChannelsListFragment) {
        this.fragment = tvGuideChannelsListFragment;
    }

    @Override
    public final void onClick(View view) {
        // The local class reaches the fragment through the enclosing listener, so it reads the
        // fragment field when it runs.
        final class UpdateChannelsAction extends Lambda implements Function0 {
            public UpdateChannelsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                TvGuideChannelsListFragment.updateChannelsOnResume(TvGuideChannelsClickListener.this.fragment);
                return Unit.INSTANCE;
            }
        }
        // A new action object is created for every click, and the clicked view is not passed
        // along.
        TvGuideChannelsListFragment.runAction(this.fragment, false, new UpdateChannelsAction());
    }
}
