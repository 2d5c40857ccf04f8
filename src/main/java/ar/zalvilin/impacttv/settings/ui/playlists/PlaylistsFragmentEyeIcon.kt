/*
 * Builds the eye icon for a playlist row on each call: variant 0 gives the tinted open eye,
 * variant 1 the faded closed eye, and any other variant throws.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R.color as ColorIds
import ar.zalvilin.impacttv.R.drawable as DrawableRes

class PlaylistsFragmentEyeIcon(
    private val variant: Int,
    private val fragment: PlaylistsFragment
) : () -> Drawable? {
    override fun invoke(): Drawable? {
        return when (variant) {
            // mutate keeps the accent tint off other users of this drawable; requireContext throws
            // if the fragment is detached.
            0 -> ContextCompat.getDrawable(fragment.requireContext(), DrawableRes.ic_eye_white)
                ?.mutate()
                ?.apply { setTint(ContextCompat.getColor(fragment.requireContext(), ColorIds.accent)) }
            // Alpha 153 of 255 leaves the closed eye at about 60 percent opacity.
            1 -> ContextCompat.getDrawable(fragment.requireContext(), DrawableRes.ic_eye_off_white)
                ?.mutate()
                ?.apply { setAlpha(153) }
            else -> throw NullPointerException()
        }
    }
}
