/*
 * Click listener for the TV guide channels list. Each click wraps a call to openChannelOptions in
 * a local Function0 and passes it to TvGuideChannelsListFragment.runAction with false, so
 * runAction controls whether and when the options open.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TvGuideChannelsOptionsClickListener implements View.OnClickListener {
    public final TvGuideChannelsListFragment fragment;

    public TvGuideChannelsOptionsClickListener(TvGuideChannelsListFragment tvGuideChannelsListFragment) {
        this.fragment = tvGuideChannelsListFragment;
    }

    @Override
    public final void onClick(View view) {
        // The local class uses the enclosing listener's fragment field, read at the moment invoke
        // runs.
        final class OpenChannelOptionsAction extends Lambda implements Function0 {
            public OpenChannelOptionsAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                TvGuideChannelsListFragment.openChannelOptions(TvGuideChannelsOptionsClickListener.this.fragment);
                return Unit.INSTANCE;
            }
        }
        // Each click builds a fresh action, and the clicked view itself is not forwarded.
        TvGuideChannelsListFragment.runAction(this.fragment, false, new OpenChannelOptionsAction());
    }
}
