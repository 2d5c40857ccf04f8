/*
 * Deferred refresh of one TV guide channel. Invoking it calls refreshChannel on the fragment
 * reached through the owner's this$0, using the position captured at construction.
 */
package unnamed;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TvGuideChannelsRefreshAction extends Lambda implements Function0 {
    public final TvGuideChannelsOwner owner;
    public final int position;

    public TvGuideChannelsRefreshAction(TvGuideChannelsOwner tvGuideChannelsOwner, int position) {
        super(0);
        this.owner = tvGuideChannelsOwner;
        this.position = position;
    }

    @Override
    public Object invoke() {
        // Mask 2 gives the boolean parameter its default, so the false written here is replaced.
        TvGuideChannelsListFragment.refreshChannel$default(this.owner.this$0, this.position, false, 2);
        return Unit.INSTANCE;
    }
}
