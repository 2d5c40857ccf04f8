/*
 * Click listener that passes its fragment and its picker to
 * CatchupTimeOffsetFragment.saveTimeOffset each time the view is clicked.
 */
package unnamed;

import android.view.View;

import androidx.leanback.widget.picker.Picker;
import androidx.leanback.widget.picker.PickerColumn;

import ar.zalvilin.impacttv.settings.ui.playlists.CatchupTimeOffsetFragment;

public final class CatchupTimeOffsetSaveClickListener implements View.OnClickListener {
    public final Picker picker;
    public final CatchupTimeOffsetFragment fragment;

    public CatchupTimeOffsetSaveClickListener(Picker picker, CatchupTimeOffsetFragment catchupTimeOffsetFragment, PickerColumn pickerCallback, PickerColumn pickerCallback2, PickerColumn pickerCallback3) {
        this.picker = picker;
        this.fragment = catchupTimeOffsetFragment;
    }

    @Override
    public final void onClick(View v) {
        // The Picker object itself is handed over, not a value read at construction, so
        // saveTimeOffset sees the picker's state at the moment of the click.
        CatchupTimeOffsetFragment.saveTimeOffset(this.fragment, this.picker);
    }
}
