package ar.zalvilin.impacttv.settings.ui.parentalcontrols

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat

// BUILD SCAFFOLD, not part of the app: the classes of this package that SettingsContainerFragment
// names, until the real ones (out of the build) join it. Whoever brings one in deletes its line
// here (and this file once it is empty).

class DontRequirePinAfterUnlockingFragment : LeanbackPreferenceFragmentCompat() { override fun onCreatePreferences(savedInstanceState: android.os.Bundle?, rootKey: String?) {} }
class ParentalControlsSettingsFragment : LeanbackPreferenceFragmentCompat() { override fun onCreatePreferences(savedInstanceState: android.os.Bundle?, rootKey: String?) {} }
class PinInputMethodFragment : LeanbackPreferenceFragmentCompat() { override fun onCreatePreferences(savedInstanceState: android.os.Bundle?, rootKey: String?) {} }
