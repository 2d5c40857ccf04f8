package ar.zalvilin.impacttv.player.ui

import android.os.Bundle
import unnamed.BaseActivity
import androidx.leanback.preference.LeanbackSettingsFragmentCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import unnamed.AudioOffsetLauncher

/**
 * Shows the audio offset screen (AudioOffsetFragment, on what AudioOffsetLauncher holds) in the
 * content view, and finishes as soon as it stops, as the player's other option screens do.
 */
class AudioOffsetActivity : BaseActivity() {

    /** Hosts the audio offset preference screen. */
    class ContainerFragment : LeanbackSettingsFragmentCompat() {
        override fun onPreferenceStartInitialScreen() = startPreferenceFragment(AudioOffsetFragment())

        override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference) = false

        override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen) = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ContainerFragment()).commit()
        }
    }

    override fun onStop() {
        super.onStop()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioOffsetLauncher.channelId = null
        AudioOffsetLauncher.currentOffset = null
        AudioOffsetLauncher.offsetHolders = emptyList()
    }
}
