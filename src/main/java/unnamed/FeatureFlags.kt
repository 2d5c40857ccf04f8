package unnamed

/**
 * Switches of the licence checks. The key-character checks are off, and the unlock switches that
 * would let a restricted (debug) build pass the licence test are off too.
 */
object FeatureFlags {

    // ---- key-character checks -----------------------------------------------------------------
    @JvmField val channelCheckEnabled = false
    @JvmStatic fun isChannelCheckEnabled(): Boolean = channelCheckEnabled
    @JvmStatic fun isKeyCheckEnabled(): Boolean = channelCheckEnabled
    @JvmStatic fun isStoreBuild(): Boolean = channelCheckEnabled

    // ---- unlock switches ----------------------------------------------------------------------
    @JvmStatic fun isUnlocked(): Boolean = false
    @JvmStatic fun isSupported(): Boolean = isUnlocked()
    @JvmStatic fun isTelevision(): Boolean = isUnlocked()
}
