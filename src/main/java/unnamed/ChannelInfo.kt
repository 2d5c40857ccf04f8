/*
 * Wraps one licence text and returns it unchanged from every accessor, so each interface it
 * implements reads the same record. The companion reads the licence key and the purchase state
 * straight from AppConfig rather than from an instance.
 */
package unnamed

/**
 * The current licence record: the text of the purchase or activation that the licence checks
 * read (they compare single characters of it). There is none until a purchase or an activation
 * is recorded, and the stand-ins record none.
 */
class ChannelInfo(private val text: String) : InstallerRecord, Account, SourceInfo, ConfigEntry, SignatureInfo {

    /**
     * Every getter below returns the same text, whatever its name.
     */
    fun key(): String = text
    @JvmName("labelText") fun label(): String = text

    // The record's text under the names that the checks read it by.
    override fun getName(): String = text
    override fun getCode(): String = text
    override fun getValue(): String = text
    fun value(): String = text
    fun getTitle(): String = text
    fun getChannelName(): String = text
    fun getId(): String = text
    fun getChannelId(): String = text
    fun getToken(): String = text
    override fun getSignatureText(): String = text
    fun getSignature(): String = text

    companion object {
        /** The licence key text; empty while the app is not activated. */
        @JvmStatic fun label(): String = AppConfig.licenseText

        /** The purchase state; 2 means purchased. */
        @JvmStatic fun displayMode(): Int = AppConfig.licenseType
    }
}
