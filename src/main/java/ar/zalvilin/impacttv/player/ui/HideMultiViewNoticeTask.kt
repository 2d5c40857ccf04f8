/*
 * Runnable that hides one of two notice views on a PlayerHostFragment, chosen by `$next`: 0
 * targets tvMultiViewHint and 1 targets tvMultiViewWarning. It changes nothing in preview mode or
 * once the fragment has no view.
 */
package ar.zalvilin.impacttv.player.ui

import android.view.View
import ar.zalvilin.impacttv.player.R

class HideMultiViewNoticeTask(
    val `$next`: Int,
    val `this$0`: Any?,
    val `$isPreviewMode`: Boolean
) : Runnable {
    override fun run() {
        // 0 hides the multi-view hint, 1 hides the multi-view warning
        if(`$next` != 0){
            if(`$next` != 1){
                throw NullPointerException()
            }
            if(!`$isPreviewMode`){
                val fragment = `this$0` as PlayerHostFragment
                // The view check has to come first, because requireView throws if the fragment's
                // view is already gone when this task runs.
                if(fragment.view != null){
                    val viewById: View =
                        fragment.requireView().findViewById(R.id.tvMultiViewWarning)
                    viewById.visibility = View.GONE
                }

            }
        }else{
            if(!`$isPreviewMode`){
                val fragment = `this$0` as PlayerHostFragment
                if(fragment.view != null){
                    val viewById: View = fragment.requireView().findViewById(R.id.tvMultiViewHint)
                    viewById.visibility = View.GONE
                }

            }
        }

    }
}
