/*
 * Shows the devices passed in Args as a read-only list in a leanback guided step, with a back
 * action after them. Each device becomes an info-only action titled with its name. Its id is 100
 * plus its index (for example 100, 101, 102 for three devices), so device ids never equal the back
 * action's id 3.
 */
package ar.zalvilin.impacttv.unlock.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import kotlinx.android.parcel.Parcelize
import unnamed.DeviceEntry

/** The account's activated devices (shown after the licence server finds a valid order). */
internal class ActivationFragment : BaseGuidedStepFragment() {

    /**
     * Parcelable so the device list can travel in the fragment's arguments bundle under "args".
     */
    @Parcelize
    class Args(val devices: ArrayList<DeviceEntry>) : Parcelable

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance =
        GuidanceStylist.Guidance(getString(R.string.premium_activation), "", "",
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_lock_open_white))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // The fragment must be created with an "args" bundle entry; without one, !! throws here.
        val args = requireArguments().getParcelable<Args>("args")!!
        args.devices.forEachIndexed { i, device ->
            actions += GuidedAction.Builder(context).id(100L + i).title(device.name).infoOnly(true).build()
        }
        actions += GuidedAction.Builder(context).id(3L).title(R.string.back).build()
    }
}
