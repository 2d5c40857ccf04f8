/*
 * Play Billing reports a purchase later, once the user's purchase flow ends; here purchase()
 * ignores its request and calls every listener at once, on the calling thread, with the stored
 * token.
 */
package unnamed

/**
 * STAND-IN for Google Play Billing, under the name the app gives its billing manager.
 * There is no store here: no product has a price, a purchase comes back unpaid (no token), and
 * only a test's own call ([setPurchaseForTest]) records a purchase.
 */
object SignatureChecker {

    private var purchase: String? = null
    private val purchaseListeners = ArrayList<(String?) -> Unit>()

    /** The token of the current purchase, or null: the app is unpaid. */
    @JvmStatic fun currentPurchase(): String? = purchase

    /** For tests only: records a purchase token as if the store had returned it. */
    @JvmStatic fun setPurchaseForTest(token: String?) { purchase = token }

    /** The current licence record from billing, or null. */
    @JvmStatic val signatureInfo: SignatureInfo? get() = purchase?.let { ChannelInfo(it) }

    /** Prices of the subscription and the one-time payment: empty, the store has no products. */
    val subscriptionPrice: String get() = ""
    val oneTimePrice: String get() = ""

    /** The store cannot be reached at all (never here: it answers, unpaid). */
    val billingUnavailable: Boolean get() = false

    /** Asks the store for the products; it answers at once, with none. */
    fun load(callback: () -> Unit) = callback()

    /** Starts a purchase: the store answers with the current purchase token, null (unpaid). */
    fun purchase(request: PurchaseRequest) = purchaseListeners.toList().forEach { it(purchase) }

    fun addPurchaseListener(listener: (String?) -> Unit) { purchaseListeners += listener }
    fun removePurchaseListener(listener: (String?) -> Unit) { purchaseListeners -= listener }
}
