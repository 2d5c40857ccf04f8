/*
 * Adds the radio-list items of the TV guide settings screens and supplies their unchosen icon. It
 * shares its Java class with SettingsPreferences through the same file annotations.
 */
@file:JvmName("BootReceiverToggle")
@file:JvmMultifileClass

package unnamed

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

// The app-utility members that the TV guide settings screens call.

/** The icon of an item of a radio list that is not chosen ($default form: the flag is the default, unused). */
fun createIconDrawable(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)

/**
 * Adds an item of a radio list to the fragment's screen: its key, title, summary and icon, and
 * whether it is enabled ($default form: the mask names the arguments left at their defaults; with
 * 32 set the item is enabled). Items keep the order they are added in.
 */
fun addChoicePreference(fragment: PreferenceFragmentCompat, key: String, title: String, summary: String?, icon: Drawable?,
                        enabled: Boolean, persistent: Boolean, order: Int, mask: Int) {
    fragment.preferenceScreen.addPreference(Preference(fragment.requireContext()).apply {
        this.key = key
        this.title = title
        this.summary = summary
        this.icon = icon
        // Bit 32 forces the item enabled, whatever enabled says. For example, mask 33 gives an
        // enabled item even with enabled false, while mask 1 keeps the value passed.
        isEnabled = if (mask and 32 != 0) true else enabled
    })
}
