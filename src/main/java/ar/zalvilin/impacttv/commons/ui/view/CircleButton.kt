/*
 * A focusable circular button that inflates a background view, an icon and a label, configured
 * from XML attributes. Focus, enabled state and icon changes all go through updateBackground,
 * which fades and scales the background, sets the label alpha and tints the icon. Only focus
 * changes animate; init, setEnabled and setIcon apply the look immediately.
 * disableAnimationOneTime suppresses the next animation and is cleared on every updateBackground
 * call.
 */
package ar.zalvilin.impacttv.commons.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R.color as ColorResources
import ar.zalvilin.impacttv.R.id as Ids
import ar.zalvilin.impacttv.R.layout as Layouts
import ar.zalvilin.impacttv.R.styleable as Styleables
import unnamed.ViewUtils

class CircleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When true, ENTER or DPAD_CENTER presses click on each ACTION_DOWN, repeats included, so a
     * held key keeps clicking.
     */
    private val longPressEnabled: Boolean

    @ColorInt
    private val tintColor: Int

    /**
     * Re-applies the label alpha without animation, using the current focus.
     */
    var showLabelAlways = false
        set(value) {
            field = value
            updateLabelAlpha(hasFocus(), false)
        }

    var disableAnimationOneTime = false

    init {
        LayoutInflater.from(context).inflate(Layouts.view_circle_button, this, true)

        // Every attribute is read before the recycle below; reading after it is not allowed.
        val a = context.obtainStyledAttributes(attrs, Styleables.CircleButton, defStyleAttr, 0)
        a.getResourceId(Styleables.CircleButton_android_src, 0).let { icon ->
            if (icon != 0) {
                findViewById<AppCompatImageView>(Ids.ivIcon).setImageDrawable(
                    ContextCompat.getDrawable(context, icon)
                )
            }
        }

        // A hidden label is set to GONE and is never given text, width or lines; updateLabelAlpha
        // also skips it.
        a.getBoolean(Styleables.CircleButton_cb_hideLabel, false).let { hideLabel ->
            findViewById<TextView>(Ids.tvLabel).run {
                visibility = if (hideLabel) View.GONE else View.VISIBLE

                if (!hideLabel) {
                    text = a.getString(Styleables.CircleButton_cb_label)
                    // Defaults to 68 dp, converted to pixels.
                    maxWidth = a.getDimensionPixelSize(
                        Styleables.CircleButton_cb_maxLabelWidth,
                        ViewUtils.dpToPx(this@CircleButton, 68)
                    )
                    setLines(a.getInteger(Styleables.CircleButton_cb_lines, 2))
                }
            }
        }

        // Goes through the setter, so the label starts at 0.5 alpha (0.2 when disabled) if always
        // shown, otherwise 0.
        showLabelAlways = a.getBoolean(Styleables.CircleButton_cb_showLabelAlways, false)

        longPressEnabled = a.getBoolean(Styleables.CircleButton_cb_isLongPressEnabled, false)

        // Falls back to the app's primary color when the attribute is absent.
        tintColor = a.getColor(
            Styleables.CircleButton_cb_tintColor, ContextCompat.getColor(context, ColorResources.primary)
        )
        a.recycle()

        isFocusable = true
        isFocusableInTouchMode = true
        // Starts in the unfocused look with no animation.
        updateBackground(false, false)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Focus changes are the only path that asks for animation.
        updateBackground(gainFocus, true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isKeyEnter = keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        // A null event or a disabled button falls back to FrameLayout handling.
        return if (event != null && event.action == KeyEvent.ACTION_DOWN && isKeyEnter && isEnabled && longPressEnabled) {
            callOnClick()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled button cannot take focus, so DPAD navigation skips it.
        isFocusable = enabled
        isFocusableInTouchMode = enabled
        updateBackground(hasFocus(), false)
    }

    fun setIcon(@DrawableRes resId: Int) {
        findViewById<AppCompatImageView>(Ids.ivIcon).setImageDrawable(
            ContextCompat.getDrawable(context, resId)
        )
        // A new drawable has no tint or alpha yet, so the current focus state is applied to it.
        updateIconTint(hasFocus())
    }

    fun setLabel(@StringRes resId: Int) {
        findViewById<TextView>(Ids.tvLabel).setText(resId)
    }

    fun setLabel(label: String) {
        findViewById<TextView>(Ids.tvLabel).text = label
    }

    private fun updateIconTint(selected: Boolean) {
        val ivIcon = findViewById<AppCompatImageView>(Ids.ivIcon)
        // Mutating keeps the alpha and tint changes off other drawables that share its state; with
        // no drawable there is nothing to tint.
        val drawable = ivIcon.drawable?.mutate() ?: return
        if (selected) {
            drawable.alpha = 255
            drawable.setTint(tintColor)
        } else {
            // Unfocused icons are dimmed to 60% alpha when enabled and 20% when disabled, with
            // tint removed.
            drawable.alpha = if (isEnabled) 153 else 51
            drawable.setTintList(null)
        }
    }

    private fun updateBackground(focused: Boolean, animate: Boolean) {
        // The one-time flag is cleared whether or not an animation was asked for.
        val doAnimate = animate && !disableAnimationOneTime
        disableAnimationOneTime = false

        val alpha = if (focused) 1f else 0f
        // Unfocused, the background is hidden and shrunk to 80%.
        val step = if (focused) 1f else 0.8f

        if (doAnimate) {
            findViewById<View>(Ids.viewBackground).animate().alpha(alpha).scaleX(step).scaleY(step)
                .withLayer().setDuration(200)
        } else {
            findViewById<View>(Ids.viewBackground).apply {
                this.alpha = alpha
                scaleX = step
                scaleY = step
            }
        }

        updateLabelAlpha(focused, doAnimate)

        if (doAnimate) {
            // The icon tint changes 100 ms into the 200 ms animation, about halfway.
            postDelayed({
                updateIconTint(focused)
            }, 100)
        } else {
            updateIconTint(focused)
        }
    }

    private fun updateLabelAlpha(focused: Boolean, animate: Boolean) {
        val labelVisibility = findViewById<TextView>(Ids.tvLabel).visibility
        if (labelVisibility != View.VISIBLE) {
            return
        }

        // Focus wins over showLabelAlways; without either the label is hidden.
        val alpha = when {
            focused -> 1f
            showLabelAlways -> if (isEnabled) .5f else .2f
            else -> 0f
        }
        if (animate) {
            findViewById<TextView>(Ids.tvLabel).animate().alpha(alpha).withLayer()
                .setDuration(200)
        } else {
            findViewById<TextView>(Ids.tvLabel).apply {
                this.alpha = alpha
            }
        }
    }
}
