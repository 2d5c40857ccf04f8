package unnamed

/**
 * The licence state: the activation key text (empty until the licence server activates this
 * device), the purchase state from billing (2 = purchased) and the current licence record.
 * The licence checks all over the app read these; nothing here grants a licence.
 */
object AppConfig {

    @JvmField val instance: AppConfig = this

    /** Activation key text; set only by a successful activation. */
    @JvmField var licenseText: String = ""

    /** Purchase state from billing; 2 means purchased. */
    @JvmField var licenseType: Int = 0

    /** The current licence record, null while there is none. */
    @JvmField var channelInfo: ChannelInfo? = null

    @JvmStatic fun currentChannel(): ChannelInfo? = channelInfo
    @JvmStatic val currentChannelInfo: ChannelInfo? get() = channelInfo

    /** The names the group screens read the key text, the purchase state and the record under. */
    @JvmStatic val lockPassword: String get() = licenseText
    @JvmStatic val lockMode: Int get() = licenseType
    @JvmStatic fun current(): ChannelInfo? = channelInfo
    @JvmStatic fun currentLicense(): ChannelInfo? = channelInfo
    @JvmStatic val activationKey: String get() = licenseText

    /** Reads the purchase state again from billing. */
    @JvmStatic
    fun refresh() {
        val purchase = SignatureChecker.currentPurchase()
        licenseType = if (purchase != null) 2 else 0
        channelInfo = purchase?.let { ChannelInfo(it) }
    }
}
