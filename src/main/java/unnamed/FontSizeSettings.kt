/*
 * Caches the font size setting in a static field that is read once, when the object first loads;
 * it changes only through reload, so code that changes the setting must call reload before the
 * lists can see the new value.
 */
package unnamed

/** The font size that the lists draw their texts with (0 small ... 3 very large), as last read from the settings. */
object FontSizeSettings {

    @JvmStatic var fontSize: Int = AppSettings.fontSize
        private set

    /** Reads the font size setting again (after it changed). */
    @JvmStatic
    fun reload() {
        fontSize = AppSettings.fontSize
    }
}
