package unnamed

/**
 * Switches of the licence checks. The key-character checks are off, and the unlock switches that
 * would let a restricted (debug) build pass the licence test are off too.
 */
open class FeatureFlags {

    /** Java code also reaches these members through the other names of FeatureFlags (its subclasses). */
    companion object {

    @JvmField val INSTANCE = FeatureFlags()


    // ---- key-character checks -----------------------------------------------------------------
    @JvmField val channelCheckEnabled = false
    @JvmStatic fun isChannelCheckEnabled(): Boolean = channelCheckEnabled
    @JvmField val enabled = false
    @JvmStatic fun isEnabled(): Boolean = enabled
    @JvmField val integrityChecks = false
    @JvmField val charCheckEnabled = false

    // ---- unlock switches ----------------------------------------------------------------------
    @JvmStatic fun isUnlocked(): Boolean = false
    @JvmStatic fun isAllowed(): Boolean = false
}
}
