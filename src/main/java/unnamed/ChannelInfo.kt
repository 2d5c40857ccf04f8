package unnamed

/**
 * The current licence record: the text of the purchase or activation that the licence checks
 * read (they compare single characters of it). There is none until a purchase or an activation
 * is recorded, and the stand-ins record none.
 */
class ChannelInfo(private val text: String) {

    fun key(): String = text

    /** The record text, as the group screens name it. */
    val value: String get() = text
    val code: String get() = text

    companion object {
        /** The licence key text; empty while the app is not activated. */
        @JvmStatic fun label(): String = AppConfig.licenseText

        /** The purchase state; 2 means purchased. */
        @JvmStatic fun displayMode(): Int = AppConfig.licenseType
    }
}
