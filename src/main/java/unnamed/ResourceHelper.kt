/*
 * Returns the licence text and type from AppConfig through many accessors, each reading the value
 * at call time, so nothing is cached here. It also holds two mutable integrity fields that have no
 * logic of their own.
 */
package unnamed

/**
 * Licence values as the start reads them (the activation key text and the purchase state, both
 * kept in AppConfig) and the integrity level and token that the start sets.
 */
object ResourceHelper {

    /**
     * The object itself, so Java callers can use ResourceHelper.instance instead of INSTANCE.
     */
    @JvmField val instance: ResourceHelper = this

    /** 1 when the resource and signature checks passed at the start, else 0. */
    @JvmField var integrityLevel = 0

    /**
     * Empty until something assigns it; as a JvmField, Java code reads and writes the field
     * directly.
     */
    @JvmField var integrityToken = ""

    // ---- licence ------------------------------------------------------------------------------
    @JvmStatic fun activationCode(): String = AppConfig.licenseText
    /**
     * The CharSequence getters below all return licenseText, and the Int getters all return
     * licenseType.
     */
    @JvmStatic fun activationState(): Int = AppConfig.licenseType

    // The same values under the names that the settings screens' licence checks read them by.
    fun getLanguageName(): CharSequence = AppConfig.licenseText
    fun getResourceString(): CharSequence = AppConfig.licenseText
    fun getResourceText(): CharSequence = AppConfig.licenseText
    fun getText(): CharSequence = AppConfig.licenseText
    fun getLabel(): CharSequence = AppConfig.licenseText
    fun getAppName(): CharSequence = AppConfig.licenseText
    fun getLaunchMode(): Int = AppConfig.licenseType
    fun getAppNameUnsafe(): CharSequence = AppConfig.licenseText
    fun getMode(): Int = AppConfig.licenseType
    fun getScreenWidth(): Int = AppConfig.licenseType
    fun getResourceCount(): Int = AppConfig.licenseType
    fun getResourceInt(): Int = AppConfig.licenseType
    fun getResourceValue(): Int = AppConfig.licenseType
    fun getCount(): Int = AppConfig.licenseType
    fun getAppMode(): Int = AppConfig.licenseType
    fun getMessage(): CharSequence = AppConfig.licenseText
    fun getDisplayText(): CharSequence = AppConfig.licenseText
    fun getDisplayMode(): Int = AppConfig.licenseType
    fun name(): CharSequence = AppConfig.licenseText
    fun count(): Int = AppConfig.licenseType
}
