package ar.zalvilin.impacttv.commons.ui

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.R
import androidx.leanback.widget.picker.PinPicker

/**
 * A [PinPicker] that can ignore the first click.
 */
class CustomPinPicker @JvmOverloads constructor(context: Context,
                                         attrs: AttributeSet? = null,
                                         defStyleAttr: Int = R.attr.pinPickerStyle
) : PinPicker(context, attrs, defStyleAttr) {

	/**
	 * Whether the next click on this view should be ignored.
	 */
	var ignoreFirstClick = false

	override fun performClick(): Boolean {
		// Consumes the flag: exactly one click is swallowed and reports false, then clicks behave
		// normally until the flag is set again.
		return if (ignoreFirstClick) {
			ignoreFirstClick = false
			false
		} else super.performClick()
	}

}
