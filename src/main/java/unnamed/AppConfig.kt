/*
 * Keeps the licence state in one set of companion fields, which every alias property, function and
 * instance getter simply reads. Only refresh writes the purchase state and the record: it derives
 * both from billing's current purchase, then copies the record into the four mirror fields, so
 * readers see one record under every name. licenseText starts empty, licenseType starts at 0 and
 * every record field starts null until refresh or an activation sets them.
 */
package unnamed

/**
 * The licence state: the activation key text (empty until the licence server activates this
 * device), the purchase state from billing (2 = purchased) and the current licence record.
 * The licence checks all over the app read these; nothing here grants a licence.
 */
open class AppConfig {

    /** Java code also reaches these members through the other names of AppConfig (its subclasses). */
    companion object {

    /**
     * The shared object through which the instance getters are reached; instance below names the
     * same object.
     */
    @JvmField val INSTANCE = AppConfig()


    @JvmField val instance: AppConfig = INSTANCE

    /** Activation key text; set only by a successful activation. */
    @JvmField var licenseText: String = ""

    /** Purchase state from billing; 2 means purchased. */
    @JvmField var licenseType: Int = 0

    /** The current licence record, null while there is none. */
    @JvmField var channelInfo: ChannelInfo? = null

    @JvmStatic fun currentChannel(): ChannelInfo? = channelInfo
    fun channelInfo(): ChannelInfo? = channelInfo
    /** The record as search's catch-up check reads it. */
    @JvmStatic val currentProfile: ChannelInfo? get() = channelInfo
    @JvmStatic val currentChannelInfo: ChannelInfo? get() = channelInfo

    /** The names the group screens read the key text, the purchase state and the record under. */
    @JvmStatic val lockPassword: String get() = licenseText
    @JvmStatic val lockMode: Int get() = licenseType
    @JvmStatic fun current(): ChannelInfo? = channelInfo
    @JvmStatic fun currentLicense(): ChannelInfo? = channelInfo
    @JvmStatic val activationKey: String get() = licenseText
    /** The same record under the field names that other checks read; [refresh] keeps them equal. */
    @JvmField var current: ChannelInfo? = null
    @JvmField var currentChannel: ChannelInfo? = null
    @JvmField var currentSignature: ChannelInfo? = null
    @JvmField var config: ChannelInfo? = null

    /** Reads the purchase state again from billing. */
    @JvmStatic
    fun refresh() {
        val purchase = SignatureChecker.currentPurchase()
        // A purchase gives 2 and a record built from it. No purchase gives 0 and null, which
        // clears every mirror below as well.
        licenseType = if (purchase != null) 2 else 0
        channelInfo = purchase?.let { ChannelInfo(it) }
        // This must follow the line above so that the mirrors copy the new record, not the
        // previous one.
        current = channelInfo; currentChannel = channelInfo; currentSignature = channelInfo; config = channelInfo
    }
}

    // The licence state through INSTANCE (and the names of its subclasses), as the checks read it.
    fun getLicenseKey(): CharSequence = licenseText
    /**
     * These read the companion fields, so every AppConfig or subclass instance reports the same
     * process-wide state.
     */
    fun getStatus(): Int = licenseType
    fun getChannelInfo(): ChannelInfo? = channelInfo
    fun channelInfo(): ChannelInfo? = channelInfo
    fun getCurrent(): ChannelInfo? = channelInfo
    fun getCurrentChannel(): ChannelInfo? = channelInfo
    fun getAccount(): ChannelInfo? = channelInfo
    fun getPremiumKey(): CharSequence = licenseText
    fun getPremiumMode(): Int = licenseType
    fun getKeyText(): CharSequence = licenseText
    fun getLevel(): Int = licenseType
}
