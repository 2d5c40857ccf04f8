/*
 * Runnable that hides part of a PlayerHostFragment's menu overlay, chosen by `$next`. A value of 0
 * hides floatingMenu. A value of 1 hides menuBackground and sets the elevation of every entry in
 * fragmentContainers to zero. In preview mode, or when the fragment has no view, it does nothing.
 */
package ar.zalvilin.impacttv.player.ui

import android.view.View
import androidx.fragment.app.FragmentContainerView
import ar.zalvilin.impacttv.player.R

class HideOverlayTask(
    val `$next`: Int,
    val `this$0`: Any?,
    val `$isPreviewMode`: Boolean
) : Runnable {
    override fun run() {
        // 0 hides the floating menu, 1 hides the menu background and flattens the fragment containers
        if(`$next` != 0){
            if(`$next` != 1){
                throw NullPointerException()
            }
            if(!`$isPreviewMode`){
                val fragment = `this$0` as PlayerHostFragment
                if(fragment.view != null){
                    val viewById: View = fragment.requireView().findViewById(R.id.menuBackground)
                    viewById.visibility = View.GONE
                    // Every entry is cast to FragmentContainerView, so the array must hold only
                    // those. Setting elevation to zero leaves none of the containers raised above
                    // the others once the background is hidden.
                    val containers: Array<*> = fragment.fragmentContainers
                    var index: Int = 0
                    val count: Int = containers.size
                    while(index < count){
                        (containers.get(index) as FragmentContainerView).elevation = 0.0f
                        ++index
                    }
                }

            }
        }else{
            if(!`$isPreviewMode`){
                val fragment = `this$0` as PlayerHostFragment
                if(fragment.view != null){
                    val viewById: View = fragment.requireView()
                        .findViewById(ar.zalvilin.impacttv.player.R.id.floatingMenu)
                    viewById.visibility = View.GONE
                }

            }
        }

    }
}
