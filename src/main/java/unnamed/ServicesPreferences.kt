/*
 * Part of the multifile facade BootReceiverToggle, so Java calls these as static methods of that
 * class, next to the facade's other parts.
 */
@file:JvmName("BootReceiverToggle")
@file:JvmMultifileClass

package unnamed

import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ar.zalvilin.impacttv.commons.HdmiService

// The start-up services' members of the app-utility file.

/** Starts the service that launches the app when HDMI is plugged in (the boot receiver calls it). */
fun startHdmiService() {
    appContext.startService(Intent(appContext, HdmiService::class.java))
}

/** Closes the dialogs that [fragmentManager] shows (the update screen's download dialog). */
fun dismissDialogs(fragmentManager: FragmentManager) {
    // Only the manager's direct DialogFragment children; dismissAllowingStateLoss also works after
    // the state has been saved.
    fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
}
