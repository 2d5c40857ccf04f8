/*
 * Supplies an icon drawable for the adapter on demand, picking a resource id from kind and loading
 * it through the adapter's fragment context.
 */
package ar.zalvilin.impacttv.player.ui.channels

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Icon lambda of [PlayerProgramsFragment.ProgramsAdapter]:
 *  - [kind] = 0: `ic_history_white`.
 *  - [kind] = 1: `ic_access_point_white`.
 * Any other [kind] is rejected.
 */
class ProgramsAdapterIcon(private val kind: Int, private val adapter: PlayerProgramsFragment.ProgramsAdapter) : Lambda<Drawable?>(0), Function0<Drawable?> {
  override fun invoke(): Drawable? {
    // Resolved on every invoke; nothing is cached in this object.
    val resourceId = when (kind) {
      0 -> R.drawable.ic_history_white
      1 -> R.drawable.ic_access_point_white
      else -> throw NullPointerException()
    }
    // requireContext throws IllegalStateException if the fragment is not attached, so invoke only
    // while it is.
    return ContextCompat.getDrawable(adapter.fragment.requireContext(), resourceId)
  }
}
