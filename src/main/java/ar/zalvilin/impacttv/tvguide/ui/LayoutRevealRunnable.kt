/*
 * Runs one deferred step for a channel row. run() casts the untyped fields to the channel view
 * holder, the program, the layout view and the list of views. It then binds the program into that
 * layout and animates each view's alpha to 1 over 150 ms.
 */
package ar.zalvilin.impacttv.tvguide.ui

import android.view.View
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.core.data.db.entities.TvgProgram as Program
import ar.zalvilin.impacttv.R.id as ViewIds

class LayoutRevealRunnable(
  val phase: Int,
  val viewHolder: Any?,
  val program: Any?,
  val layout: Any?,
  val views: Any?,
) : Runnable {
  public override fun run() {
    // Phase 1 also unlocks the details layout and fades the views in from fully transparent
    if (phase != 0) {
      // Only phases 0 and 1 are handled; any other value throws here.
      if (phase != 1) throw NullPointerException() else {
        // In both phases nothing is bound or animated when the adapter's fragment view is null.
        val fragmentView =
            (viewHolder as TvGuideChannelsListFragment.ChannelsAdapter.ChannelViewHolder).adapter.getFragment().view
        if (fragmentView != null) {
          (viewHolder.findCachedViewById(ViewIds.programDetails) as CustomConstraintLayout).layoutLocked =
              false
          viewHolder
              .showProgramDetails(true, false)
          viewHolder
              .bindProgramLayout(program as Program, layout as View)
          for (view in views as List<*>) {
            (view as View).alpha = 0.0.toFloat()
            // withLayer draws each view on a hardware layer while its fade runs.
            view.animate().alpha(1.0.toFloat()).withLayer().setDuration(150)
          }
        }

      }
    } else {
      val fragmentView =
          (viewHolder as TvGuideChannelsListFragment.ChannelsAdapter.ChannelViewHolder).adapter.getFragment().view
      if (fragmentView != null) {
        viewHolder
            .bindProgramLayout(program as Program, layout as View)
        // Phase 0 animates from whatever alpha each view already has; it does no reset to 0.
        for (view in views as List<*>) {
          (view as View).animate().alpha(1.0.toFloat()).withLayer().setDuration(150)
        }
      }

    }
  }
}
