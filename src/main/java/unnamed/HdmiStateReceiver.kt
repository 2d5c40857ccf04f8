/*
 * Forwards the "state" extra of each broadcast it receives to a callback, reporting false when the
 * intent lacks the extra. It receives nothing until it is registered for that action.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the HDMI plug broadcasts (`android.intent.action.HDMI_PLUGGED`) and hands their
 * "state" extra (true = plugged in) to [onStateChanged] (HdmiService's onHdmiStateChanged).
 */
class HdmiStateReceiver(private val onStateChanged: (Boolean) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        onStateChanged(intent.getBooleanExtra("state", false))
    }
}
