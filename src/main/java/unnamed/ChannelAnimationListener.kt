/*
 * Animator listener for a channel row: when its animation ends, it unlocks the layout of the row's
 * heading and program-details views and turns off divider drawing in the row's programs list,
 * while start, repeat and cancel do nothing.
 */
package unnamed

import android.animation.Animator
import android.view.View
import ar.zalvilin.core.ui.view.CustomConstraintLayout
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.tvguide.ui.ProgramsRecyclerView
import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment

class ChannelAnimationListener(private val holder: TvGuideChannelsListFragment.ChannelsAdapter.ChannelViewHolder, oldHeight: Int, newHeight: Int) : Animator.AnimatorListener {
	
	override fun onAnimationCancel(animator: Animator) {
	
	}
	
	/**
	 * Android also calls this after a cancel, so the unlocking happens in both cases.
	 */
	override fun onAnimationEnd(animator: Animator) {
		holder.itemView.findViewById<CustomConstraintLayout>(R.id.heading).setLayoutLocked(false)
		(holder.itemView.findViewById<View>(R.id.programDetails) as CustomConstraintLayout).setLayoutLocked(false)
		holder.itemView.findViewById<ProgramsRecyclerView>(R.id.rvPrograms).setDrawDivider(false)
	}
	
	override fun onAnimationRepeat(animator: Animator) {
	
	}
	
	override fun onAnimationStart(animator: Animator) {
	
	}
}
