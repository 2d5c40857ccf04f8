/*
 * Deferred action that loads a list of channels into the search screen's channels-for-programs
 * adapter and shows the result. While the fragment has a view, it replaces the adapter's list,
 * notifies its observers, selects the first row of the grid, and animates the
 * channels-and-programs layout, passing 250L. If there is no view, it does nothing and returns
 * Unit.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.leanback.widget.VerticalGridView;

import ar.zalvilin.impacttv.R;
import ar.zalvilin.impacttv.search.ui.SearchFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchChannelsUpdateAction2 extends Lambda implements Function0 {
    public final SearchFragment fragment;
    public final SearchFragment.ChannelsForProgramsAdapter adapter;
    public final List channels;

    public SearchChannelsUpdateAction2(SearchFragment searchFragment, SearchFragment.ChannelsForProgramsAdapter channelsForProgramsAdapter, List list) {
        super(0);
        this.fragment = searchFragment;
        this.adapter = channelsForProgramsAdapter;
        this.channels = list;
    }

    @Override
    public Object invoke() {
        SearchFragment searchFragment = this.fragment;
        // Once the view is destroyed, the adapter and grid are left untouched.
        if (searchFragment.getView() != null) {
            SearchFragment.ChannelsForProgramsAdapter channelsAdapter = this.adapter;
            List list = this.channels;
            // A null list throws NullPointerException before the adapter is changed.
            if (list == null) {
                Intrinsics.checkNotNullParameter(null, "channels");
                throw null;
            }
            channelsAdapter.channels = list;
            // Notifying the observers makes the attached grid rebind from the new list. Assigning
            // channels alone changes no rows on screen.
            channelsAdapter.observable.notifyChanged();
            VerticalGridView verticalGridView = (VerticalGridView) searchFragment.findViewById(R.id.vgvChannelsForPrograms);
            Intrinsics.checkExpressionValueIsNotNull(verticalGridView, "vgvChannelsForPrograms");
            // Selection is reset to row 0 so it never points past the end of a shorter new list.
            verticalGridView.setSelectedPosition(0);
            // Mask 2 keeps the explicit 250L and lets the null argument take its default.
            ViewUtils.animate$default((LinearLayout) searchFragment.findViewById(R.id.layoutChannelsAndPrograms), 250L, null, 2);
        }
        return Unit.INSTANCE;
    }
}
