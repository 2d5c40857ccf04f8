package unnamed

/**
 * STAND-IN for Google Play Billing, under the name the app gives its billing manager.
 * There is no store here: nothing is purchased, and only a test's own call
 * ([setPurchaseForTest]) records a purchase.
 */
object SignatureChecker {

    private var purchase: String? = null

    /** The token of the current purchase, or null: the app is unpaid. */
    @JvmStatic fun currentPurchase(): String? = purchase

    /** For tests only: records a purchase token as if the store had returned it. */
    @JvmStatic fun setPurchaseForTest(token: String?) { purchase = token }
}
