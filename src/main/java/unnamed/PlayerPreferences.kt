/*
 * Gives the player's option screens a radio-list look. handlePreferenceClick goes over the
 * screen's preferences and gives the picked one the marked icon and the rest the unmarked one;
 * getRadioIcon supplies the starting unmarked icon.
 */
@file:JvmName("BootReceiverToggle")
@file:JvmMultifileClass

package unnamed

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

// The app-utility members that the player's option screens (display mode, sleep timer) call.

/** The icon of an item of a radio list that is not chosen ($default form: the flag is the default, unused). */
fun getRadioIcon(fragment: Fragment, flag: Boolean, mask: Int): Drawable? = getUnmarkedRadioIcon(fragment)

/** Marks [picked] as the chosen item of the fragment's radio list; the other items that had a radio icon lose the mark. */
fun handlePreferenceClick(fragment: PreferenceFragmentCompat, picked: Preference) {
    // Only the screen's direct children are visited; preferences nested in categories are not.
    val screen = fragment.preferenceScreen
    for (i in 0 until screen.preferenceCount) {
        val preference = screen.getPreference(i)
        // Preferences without an icon are left alone, so only radio items change. The match is by
        // identity (===), not by key.
        if (preference.icon != null) preference.icon = if (preference === picked) getMarkedRadioIcon(fragment) else getUnmarkedRadioIcon(fragment)
    }
}

/** The audio offset screen names [handlePreferenceClick] this way. */
fun selectPreference(fragment: PreferenceFragmentCompat, picked: Preference) = handlePreferenceClick(fragment, picked)
