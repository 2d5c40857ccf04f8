package unnamed

import androidx.fragment.app.Fragment
import androidx.preference.Preference

/** Click listeners of the settings screens' items. */
object PreferenceClickListeners {

    /** Leaves the click to the screen's own handling (its onPreferenceTreeClick / nested screen). */
    @JvmStatic fun forFragment(fragment: Fragment): Preference.OnPreferenceClickListener = Preference.OnPreferenceClickListener { false }
}
