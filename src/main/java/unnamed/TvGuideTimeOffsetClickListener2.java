/*
 * A click listener that hands the captured picker to TvGuideTimeOffsetFragment.applyTimeOffset for
 * the owning fragment. The clicked view plays no part, and the picker is read at click time, not
 * at construction.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerColumn;

import ar.zalvilin.impacttv.settings.ui.channeloptions.TvGuideTimeOffsetFragment;

public final class TvGuideTimeOffsetClickListener2 implements View.OnClickListener {

    public final TvGuideTimeOffsetFragment owner;
    public final Picker picker;

    @Override
    public final void onClick(View view) {
        TvGuideTimeOffsetFragment.applyTimeOffset(this.owner, this.picker);
    }

    public TvGuideTimeOffsetClickListener2(Picker picker, TvGuideTimeOffsetFragment owner, PickerColumn callback1, PickerColumn callback2) {
        this.picker = picker;
        this.owner = owner;
    }
}
