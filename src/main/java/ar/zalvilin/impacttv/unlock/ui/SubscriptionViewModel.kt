/*
 * Turns two asynchronous sources into one stream of Event values on event: the getDevices cloud
 * call and the purchase listener registered with SignatureChecker. The listener is added in init
 * and removed in onCleared, so it is registered for exactly the view model's lifetime.
 */
package ar.zalvilin.impacttv.unlock.ui

import androidx.lifecycle.ViewModel
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import unnamed.LiveEvent
import unnamed.SignatureChecker

/**
 * The subscription screen's view model: asks the licence server (a Parse cloud function) for the
 * signed-in account's order and devices, and passes on what billing answers to a purchase.
 */
internal class SubscriptionViewModel : ViewModel() {

    val event = LiveEvent<Event>()

    /**
     * Kept in a field so that onCleared removes the same function instance that init added.
     */
    private val purchaseListener: (String?) -> Unit = { token -> event.value = Event.Authorize(token) }

    init { SignatureChecker.addPurchaseListener(purchaseListener) }

    override fun onCleared() = SignatureChecker.removePurchaseListener(purchaseListener)

    /** Asks for the account's order and devices; a purchase token, when given, is sent along. */
    fun submit(token: String?) {
        val params = HashMap<String, Any>()
        // Without a token the call goes out with empty params.
        if (token != null) params["purchaseToken"] = token
        // With an error, result is null, so Loaded carries success false and null devices and
        // text. success is true only when the server's value equals Boolean true. The casts check
        // only that devices is a List, not its element types.
        ParseCloud.callFunctionInBackground<Map<String, Any?>>("getDevices", params) { result, e ->
            @Suppress("UNCHECKED_CAST")
            event.value = Event.Loaded(e, result?.get("success") == true,
                result?.get("devices") as List<ParseObject>?, result?.get("orderText") as String?)
        }
    }

    sealed class Event {
        /** The server's answer: [success] when the account has a valid order. */
        class Loaded(val error: ParseException?, val success: Boolean, val devices: List<ParseObject>?,
                     val orderText: String?) : Event()

        /** Billing's answer to a purchase: its token, or null when nothing was bought. */
        class Authorize(val token: String?) : Event()
    }
}
