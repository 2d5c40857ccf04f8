package unnamed;

import android.view.View;

import androidx.leanback.widget.picker.Picker;

import ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideTimeOffsetFragment;

/**
 * Applies the picker's value when clicked. The two PickerCallback arguments are accepted but not
 * stored.
 */
public final class TvGuideTimeOffsetClickListener implements View.OnClickListener {
    public final Picker picker;
    public final TvGuideTimeOffsetFragment fragment;

    public TvGuideTimeOffsetClickListener(final Picker $picker, final TvGuideTimeOffsetFragment $fragment, final PickerCallback $picker1, final PickerCallback $fragment1) {
        this.picker = $picker;
        this.fragment = $fragment;
    }

    @Override
    public final void onClick(final View it) {
        TvGuideTimeOffsetFragment.applyTimeOffset(this.fragment, this.picker);
    }
}
