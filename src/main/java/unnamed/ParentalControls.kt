/*
 * Thin accessors over AppSettings for the parental PIN and the parental controls on/off flag.
 */
package unnamed

/** Parental controls as the settings screen reads and switches them: the stored PIN and the on/off state. */
object ParentalControls {
    fun getPin(): CharSequence = AppSettings.pinCode

    fun setEnabled(enabled: Boolean) = AppSettings.parentalControlsDelegate.set(enabled)
}
