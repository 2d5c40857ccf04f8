/*
 * Holds fixed switches that the licence checks read through the companion object, and every field
 * and function here yields false. Eight of the functions return channelCheckEnabled and ten return
 * isUnlocked(), so changing one of those two flips its whole group. The remaining members are
 * literals of their own and stay false regardless. @JvmField and @JvmStatic make every member a
 * static of FeatureFlags for Java, and INSTANCE serves code that wants an object.
 */
package unnamed

/**
 * Switches of the licence checks. The key-character checks are off, and the unlock switches that
 * would let a restricted (debug) build pass the licence test are off too.
 */
open class FeatureFlags {

    /** Java code also reaches these members through the other names of FeatureFlags (its subclasses). */
    companion object {

    /**
     * Created when the companion initializes. FeatureFlags has no state, so every instance answers
     * the same.
     */
    @JvmField val INSTANCE = FeatureFlags()


    // ---- key-character checks -----------------------------------------------------------------
    @JvmField val channelCheckEnabled = false
    /**
     * isChannelCheckEnabled, isKeyCheckEnabled, isStoreBuild, isSignatureCheckEnabled, isFlagA,
     * isCharCheckEnabled, enabledA and isAccountCheckEnabled all read channelCheckEnabled, so they
     * always agree with it.
     */
    @JvmStatic fun isChannelCheckEnabled(): Boolean = channelCheckEnabled
    @JvmStatic fun isKeyCheckEnabled(): Boolean = channelCheckEnabled
    @JvmStatic fun isStoreBuild(): Boolean = channelCheckEnabled
    @JvmField val enabled = false
    @JvmStatic fun isEnabled(): Boolean = enabled
    @JvmField val integrityChecks = false
    @JvmField val charCheckEnabled = false
    @JvmField val characterCheckEnabled = false
    @JvmStatic fun isSignatureCheckEnabled(): Boolean = channelCheckEnabled
    /**
     * isPrimaryEnabled, isEnabledA, isActive and flagB return literals, so they stay false even if
     * channelCheckEnabled changes.
     */
    @JvmStatic fun isPrimaryEnabled(): Boolean = false
    @JvmStatic fun isEnabledA(): Boolean = false
    @JvmStatic fun isActive(): Boolean = false
    @JvmField val flagA = false
    @JvmStatic fun flagB(): Boolean = false
    @JvmStatic fun isFlagA(): Boolean = channelCheckEnabled
    @JvmField val verifyEnabled = false
    /** The licence key character checks of PinInputMethodFragment (read as DebugFlags). */
    @JvmField val checksEnabled = false
    /** The sleep timer screen's key character check. */
    @JvmField val configCheckEnabled = false
    /** The player clock screens' key character checks. */
    @JvmField val integrityCheck = false
    /** The logos folder screen's key character checks. */
    @JvmField val keyCheckEnabled = false
    @JvmStatic fun isCharCheckEnabled(): Boolean = channelCheckEnabled
    @JvmStatic fun enabledA(): Boolean = channelCheckEnabled
    @JvmStatic fun isAccountCheckEnabled(): Boolean = channelCheckEnabled

    // ---- unlock switches ----------------------------------------------------------------------
    @JvmStatic fun isUnlocked(): Boolean = false
    /**
     * isStrictMode and every other function that returns isUnlocked() follows it. isAllowed,
     * isSecondaryEnabled, isEnabledB and flagC are literals of their own.
     */
    @JvmStatic fun isStrictMode(): Boolean = isUnlocked()
    @JvmStatic fun isAllowed(): Boolean = false
    @JvmStatic fun isDeveloperMode(): Boolean = isUnlocked()
    @JvmStatic fun isSecondaryEnabled(): Boolean = false
    @JvmStatic fun isEnabledB(): Boolean = false
    @JvmStatic fun flagC(): Boolean = false
    @JvmStatic fun isSupported(): Boolean = isUnlocked()
    @JvmStatic fun isTelevision(): Boolean = isUnlocked()
    @JvmStatic fun isFlagB(): Boolean = isUnlocked()
    @JvmStatic fun allowsRestricted(): Boolean = isUnlocked()
    @JvmStatic fun isRestrictionOverridden(): Boolean = isUnlocked()
    @JvmStatic fun isOverrideEnabled(): Boolean = isUnlocked()
    @JvmStatic fun enabledB(): Boolean = isUnlocked()
    @JvmStatic fun isDebugAllowed(): Boolean = isUnlocked()
}
}
