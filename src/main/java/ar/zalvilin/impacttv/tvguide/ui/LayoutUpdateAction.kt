/*
 * Runs one of three follow-ups on the channels fragment, picked by the kind code. Kind 0 steps the
 * view holder's program selection backward and the default kind steps it forward. Both first fill
 * cachedResult if it is still null, and once it is set, later calls keep that value. Kind 1 only
 * shows groups in the parent guide.
 */
package ar.zalvilin.impacttv.tvguide.ui

import kotlin.jvm.internal.Lambda

internal class LayoutUpdateAction(
    private val kind: Int,
    private val fragment: TvGuideChannelsListFragment,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit = when (kind) {
        0 -> {
            if (fragment.cachedResult == null) {
                // With no selected program, or a false from hasEnded, the result falls to the time
                // comparison: lastUpdateTime 100 and anchorTime 200 give true.
                fragment.cachedResult = when (fragment.selectedProgram?.hasEnded()) {
                    true -> true
                    else -> fragment.lastUpdateTime < fragment.anchorTime
                }
            }
            fragment.viewHolder?.selectAdjacentProgram(
                forward = false,
            )
            // Only the backward path clears isLayoutPending; the forward path leaves it as it was.
            fragment.isLayoutPending = false
        }
        1 -> fragment.showGroupsInParentGuide()
        else -> {
            if (fragment.cachedResult == null) {
                // Mirrors kind 0 with isUpcoming and a greater-than test: lastUpdateTime 200 and
                // anchorTime 100 give true.
                fragment.cachedResult = when (fragment.selectedProgram?.isUpcoming()) {
                    true -> true
                    else -> fragment.lastUpdateTime > fragment.anchorTime
                }
            }
            fragment.viewHolder?.selectAdjacentProgram(
                forward = true,
            )
            Unit
        }
    }
}
