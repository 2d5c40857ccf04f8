/*
 * Purchase results flow from SignatureChecker to the view model's listener, which refreshes
 * AppConfig and posts the new licence type for the screen; the listener stays registered exactly
 * as long as the view model lives. The remaining types carry data for the screen: parcelable
 * device entries with a name ordering, purchase requests for billing, and toast helpers that show
 * nothing without a context.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.parcel.Parcelize

/**
 * The unlock screen's view model: [events] tells the screen that the licence state changed
 * (a purchase came back from billing), so it draws itself again.
 */
class UnlockPremiumViewModel : ViewModel() {
    @JvmField val events = LiveEvent<Result>()

    /**
     * AppConfig is refreshed before licenseType is read, so the posted Result carries the new
     * state.
     */
    private val listener: (String?) -> Unit = { AppConfig.refresh(); events.value = Result(AppConfig.licenseType) }

    /**
     * The same listener instance is kept in a field so onCleared removes exactly what init added.
     */
    init { SignatureChecker.addPurchaseListener(listener) }

    override fun onCleared() = SignatureChecker.removePurchaseListener(listener)

    /** The licence state after a change (2 = purchased). */
    class Result(val licenseType: Int)
}

/** Makes the unlock screen's view model. */
class UnlockPremiumViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UnlockPremiumViewModel() as T
}

/** Touched by the unlock screen before its checks; holds nothing. */
object UnlockTracker

/** A device that the account's order has activated: its server id and name. */
@Parcelize
data class DeviceEntry(val id: String, val name: String) : Parcelable

/** Orders of the device list. */
object DeviceSorter {
    /**
     * Case is ignored, so "alpha" sorts before "Beta".
     */
    @JvmField val BY_NAME: Comparator<DeviceEntry> = compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }
}

/** A purchase that the subscription screen asks billing for: subscription or one-time payment. */
class PurchaseRequest(val isSubscription: Boolean, val activity: Activity)

/** Shows a short message (a toast). */
fun showMessage(context: Context?, message: String) {
    if (context != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun showMessage(context: Context?, messageId: Int) {
    if (context != null) showMessage(context, context.getString(messageId))
}
