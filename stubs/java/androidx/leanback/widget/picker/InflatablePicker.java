package androidx.leanback.widget.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the layout constructor of leanback 1.1's {@link Picker}, which the served leanback
 * 1.0.0 lacks: layouts name this class where they want a plain Picker (its columns set in code).
 */
public class InflatablePicker extends Picker {

    public InflatablePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
