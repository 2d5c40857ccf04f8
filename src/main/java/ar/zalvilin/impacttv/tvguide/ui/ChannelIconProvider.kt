/*
 * Builds, on demand, the icon for one of several channel-list states, chosen by the kind code
 * given at construction. Each call reads the fragment's context, so the fragment must be attached
 * or requireContext throws. Every branch loads a white drawable and calls mutate() before styling
 * it, so the alpha or tint change stays on this drawable and not on state shared with other
 * drawables from the same resource. Kinds 0, 1, 3, 4, 5 and 7 come back dimmed. Kinds 2 and 6, and
 * any other value, come back tinted with the accent color. A null from getDrawable is returned as
 * null.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R
import kotlin.jvm.internal.Lambda

internal class ChannelIconProvider(
    private val kind: Int,
    private val fragment: TvGuideChannelsListFragment,
) : Lambda<Drawable?>(0), Function0<Drawable?> {
    // Non-accent icons are drawn at 60% opacity (153 of 255).
    override fun invoke(): Drawable? = when (kind) {
        // Kinds 0 and 1 differ only in the star drawable, outline versus filled, and both get the
        // dimmed alpha.
        0 -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_star_outline_white)
            ?.mutate()
            ?.also { icon -> icon.alpha = 153 }
        1 -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_star_white)
            ?.mutate()
            ?.also { icon -> icon.alpha = 153 }
        // Kind 2 uses the same filled star as kind 1 but tints it with the accent color instead of
        // dimming it, and kinds 5 and 6 pair the same way with the lock.
        2 -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_star_white)
            ?.mutate()
            ?.also { icon ->
                icon.setTint(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.accent,
                    )
                )
            }
        3 -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_history_white)
            ?.mutate()
            ?.also { icon -> icon.alpha = 153 }
        4 -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_lock_open_white)
            ?.mutate()
            ?.also { icon -> icon.alpha = 153 }
        5 -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_lock_white)
            ?.mutate()
            ?.also { icon -> icon.alpha = 153 }
        6 -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_lock_white)
            ?.mutate()
            ?.also { icon ->
                icon.setTint(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.accent,
                    )
                )
            }
        // Kind 7 is the last dimmed case; any value outside 0 to 7 falls to the accent-tinted eye
        // icon, so an unknown code still yields an icon.
        7 -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_eye_off_white)
            ?.mutate()
            ?.also { icon -> icon.alpha = 153 }
        else -> ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_eye_white)
            ?.mutate()
            ?.also { icon ->
                icon.setTint(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.accent,
                    )
                )
            }
    }
}
