package unnamed

/**
 * Licence values as the start reads them (the activation key text and the purchase state, both
 * kept in AppConfig) and the integrity level and token that the start sets.
 */
object ResourceHelper {

    @JvmField val instance: ResourceHelper = this

    /** 1 when the resource and signature checks passed at the start, else 0. */
    @JvmField var integrityLevel = 0

    @JvmField var integrityToken = ""

    // ---- licence ------------------------------------------------------------------------------
    @JvmStatic fun activationCode(): String = AppConfig.licenseText
    @JvmStatic fun activationState(): Int = AppConfig.licenseType
}
