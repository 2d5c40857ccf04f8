package ar.zalvilin.impacttv.settings.ui.appearance

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat

// BUILD SCAFFOLD, not part of the app: the classes of this package that SettingsActivity and
// SettingsContainerFragment name, until the real ones (out of the build) join it. Whoever brings
// one in deletes its line here (and this file once it is empty).

class InfoPanelSettingsFragment : LeanbackPreferenceFragmentCompat() { override fun onCreatePreferences(savedInstanceState: android.os.Bundle?, rootKey: String?) {} }
