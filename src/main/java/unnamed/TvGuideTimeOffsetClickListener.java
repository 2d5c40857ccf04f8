/*
 * Passes the captured Picker to TvGuideTimeOffsetFragment.onTimeOffsetPicked on each click, so the
 * fragment reads the picker's current selection at click time. The two PickerColumn arguments are
 * accepted but not stored.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerColumn;

import ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideTimeOffsetFragment;

public final class TvGuideTimeOffsetClickListener implements View.OnClickListener {
    public final Picker picker;
    public final TvGuideTimeOffsetFragment fragment;

    public TvGuideTimeOffsetClickListener(final Picker $picker, final TvGuideTimeOffsetFragment $fragment, final PickerColumn $picker1, final PickerColumn $fragment1) {
        this.picker = $picker;
        this.fragment = $fragment;
    }

    @Override
    public final void onClick(final View it) {
        TvGuideTimeOffsetFragment.onTimeOffsetPicked(this.fragment, this.picker);
    }
}
