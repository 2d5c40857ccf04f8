/*
 * Reads a ChannelGroup from the intent and shows its option screens in a leanback settings
 * container. ContainerFragment opens GroupOptionsFragment first, and that fragment takes the group
 * from this activity through getArgs. Choosing a sub-screen opens the matching fragment with the
 * preference key as its root key. The activity always reports RESULT_OK, whichever way it closes.
 */
package ar.zalvilin.impacttv.settings.ui.groupoptions

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.leanback.preference.LeanbackSettingsFragmentCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import kotlinx.android.parcel.Parcelize
import unnamed.BaseActivity
import unnamed.ChannelGroup

/**
 * The options of one channel group (AppNavigator.openGroupOptions, from the TV guide's groups
 * panel): its channels' sorting and category, external player and, for all channels or the
 * favourites, the playlists they show. The group comes as [Args] in the intent.
 */
class GroupOptionsActivity : BaseActivity() {

    @Parcelize
    data class Args(@JvmField val channelGroupData: ChannelGroup) : Parcelable

    /**
     * Read on first use. It throws if the intent lacks the extra.
     */
    private val groupArgs: Args by lazy { intent.getParcelableExtra<Args>("ar.zalvilin.impacttv.settings.Args")!! }

    /**
     * Plain accessor that GroupOptionsFragment uses to read the group.
     */
    fun getArgs(): Args = groupArgs

    /** [getArgs] under the property name that Kotlin callers read. */
    val args: Args @JvmName("argsValue") get() = groupArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores ContainerFragment itself, so the fragment
        // is added only on a fresh start; otherwise a second copy would be added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ContainerFragment()).commit()
        }
        // The guide reads the options again when the screen closes.
        setResult(RESULT_OK)
    }

    /** Hosts the options list and opens its sub-screens. */
    class ContainerFragment : LeanbackSettingsFragmentCompat() {
        override fun onPreferenceStartInitialScreen() {
            startPreferenceFragment(GroupOptionsFragment())
        }

        /**
         * Returns false, leaving fragment-style preferences unhandled. Sub-screens go through
         * onPreferenceStartScreen instead.
         */
        override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean = false

        override fun onPreferenceStartScreen(caller: PreferenceFragmentCompat, pref: PreferenceScreen): Boolean {
            // Each nested screen key maps to its own fragment. An unknown key throws, so every new
            // screen in the XML needs a branch here.
            val fragment: Fragment = when (pref.key) {
                "sorting" -> ChannelsSortingFragment()
                "channelsCategory" -> ChannelsCategoryFragment()
                "useExternalPlayer" -> UseExternalPlayerFragment()
                "playlistsSelection" -> PlaylistsSelectionFragment()
                else -> throw IllegalStateException("Unhandled preference, key: " + pref.key)
            }
            // ARG_PREFERENCE_ROOT becomes the rootKey passed to the sub-fragment's
            // onCreatePreferences, so the sub-fragment shows only that key's subtree.
            fragment.arguments = bundleOf(PreferenceFragmentCompat.ARG_PREFERENCE_ROOT to pref.key)
            startPreferenceFragment(fragment)
            return true
        }
    }
}
