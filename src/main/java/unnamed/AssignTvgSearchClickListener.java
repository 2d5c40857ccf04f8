/*
 * Click handler that opens the search box on the TV guide channel-assignment screen. It reads the
 * current state from the fragment's view model. While a load is still running it does nothing;
 * otherwise it shows the search field and moves keyboard focus into it.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.tvguide.ui.AssignTvgChannelsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class AssignTvgSearchClickListener implements View.OnClickListener {

    public final AssignTvgChannelsFragment fragment;

    public AssignTvgSearchClickListener(AssignTvgChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AssignTvgChannelsViewModel.AssignTvgChannelsData data = (AssignTvgChannelsFragment.viewModelOf(fragment)).state
                .getValue();
        // With no state published yet the click has no effect, so the search box never opens
        // before the first state arrives.
        if (data != null) {
            Intrinsics.checkNotNullExpressionValue(data, "viewModel.assignTvgChann\u2026return@setOnClickListener");
            // A click while loading returns early, which keeps search closed over a list that is
            // still being filled.
            if (data.loadStatus == AssignTvgChannelsViewModel.LoadStatus.LOADING) {
                return;
            }

            fragment.setSearchVisible(true);
            EditText etSearch = (EditText) fragment.findViewById(R.id.etSearch);
            Intrinsics.checkNotNullExpressionValue(etSearch, "etSearch");

            // The field is made visible first, because a view that is not yet shown can fail to
            // take focus.
            etSearch.requestFocus();
        }
    }
}
