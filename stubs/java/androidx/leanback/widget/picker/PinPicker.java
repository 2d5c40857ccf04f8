package androidx.leanback.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.leanback.widget.picker.PinPicker (leanback 1.1), which the served
 * leanback 1.0.0 lacks: a {@link Picker} of four digit columns. A digit key sets the selected
 * column and moves on; OK or a digit on the last column clicks the picker.
 */
public class PinPicker extends Picker {

    /**
     * There are always four columns, whereas leanback 1.1's PinPicker reads its column count from
     * a layout attribute and uses four when it is unset.
     */
    private static final int COLUMNS = 4;

    public PinPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        List<PickerColumn> columns = new ArrayList<>();
        for (int i = 0; i < COLUMNS; i++) {
            PickerColumn column = new PickerColumn();
            column.setMinValue(0);
            column.setMaxValue(9);
            column.setLabelFormat("%d");
            columns.add(column);
        }
        setSeparator(" ");
        setColumns(columns);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int column = getSelectedColumn();
                setColumnValue(column, keyCode - KeyEvent.KEYCODE_0, false);
                next(column);
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_UP) next(getSelectedColumn());
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** As leanback 1.1's picker: the digits of the columns, left to right. */
    public String getPin() {
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < getColumnsCount(); i++) pin.append(getColumnAt(i).getCurrentValue());
        return pin.toString();
    }

    /** As leanback 1.1's picker: the chosen column also takes the focus while the picker has it. */
    @Override
    public void setSelectedColumn(int columnIndex) {
        super.setSelectedColumn(columnIndex);
        View column = columnView(columnIndex);
        if (hasFocus() && column != null && !column.hasFocus()) column.requestFocus();
    }

    private View columnView(int index) {
        ViewGroup picker = findViewById(androidx.leanback.R.id.picker);
        for (int i = 0, n = 0; picker != null && i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof VerticalGridView && n++ == index) return child;
        }
        return null;
    }

    private void next(int column) {
        if (column < COLUMNS - 1) {
            setSelectedColumn(column + 1);
        } else {
            performClick();
        }
    }
}
