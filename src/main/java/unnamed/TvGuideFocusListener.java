/*
 * Focus listener shared by the TV guide's add-playlist and settings buttons. The branch chooses
 * which button is fetched from the fragment's view cache. That button and the new focus state are
 * then passed to updateButtonFocus.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment;
import ar.zalvilin.impacttv.R;
import kotlin.jvm.internal.Intrinsics;

public final class TvGuideFocusListener implements View.OnFocusChangeListener {

    public final int branch;
    public final Object fragment;

    public TvGuideFocusListener(int branch, Object fragment) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.branch) {
            case 0:
                TvGuideChannelsListFragment fragment = (TvGuideChannelsListFragment)this.fragment;
                // The button is fetched again on every focus change instead of being taken from
                // the view argument. A missing cached view throws, naming btnAddPlaylist.
                Button btnAddPlaylist = (Button) fragment.findCachedViewById(R.id.btnAddPlaylist);
                Intrinsics.checkNotNullExpressionValue(btnAddPlaylist, "btnAddPlaylist");
                fragment.updateButtonFocus(btnAddPlaylist, hasFocus);
                break;
            case 1:
                TvGuideChannelsListFragment fragment1 = (TvGuideChannelsListFragment)this.fragment;
                // Branch 1 is the same step for btnSettings, with its own name in the null-check
                // message.
                Button btnSettings = (Button) fragment1.findCachedViewById(R.id.btnSettings);
                Intrinsics.checkNotNullExpressionValue(btnSettings, "btnSettings");
                fragment1.updateButtonFocus(btnSettings, hasFocus);
                break;
            default:
                // Any branch other than 0 or 1 throws a NullPointerException.
                throw null;
        }

    }
}
