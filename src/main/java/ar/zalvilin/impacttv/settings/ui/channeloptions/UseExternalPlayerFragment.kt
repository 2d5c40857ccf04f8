/*
 * A Leanback preference screen lets the user pick whether one channel uses an external player:
 * follow the default, always on, or always off. The view model's channel LiveData drives which of
 * the three entries shows the marked radio icon, and a click stores the choice in the background
 * and closes the screen. Arguments come from the hosting ChannelOptionsActivity. The view model is
 * built lazily after a series of checks on IntegrityState, and their outcome decides which factory
 * builds it.
 */
package ar.zalvilin.impacttv.settings.ui.channeloptions

import android.os.Bundle
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import unnamed.Channel
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope as ApplicationScope
import kotlinx.coroutines.Dispatchers
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import unnamed.ChannelOptionsViewModel
import unnamed.IntegrityState
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon
import unnamed.setIconVisible
import unnamed.UseExternalPlayerViewModelFactory2
import unnamed.updateDefaultUseExternalPlayerSummary
import unnamed.updateUseExternalPlayer

class UseExternalPlayerFragment : LeanbackPreferenceFragmentCompat() {

    /**
     * The cast requires the host activity to be ChannelOptionsActivity; any other host makes the
     * first access throw ClassCastException.
     */
    private val args by lazy {
        (activity as ChannelOptionsActivity).args
    }

    /**
     * Runs once, on first access in onViewCreated, so the checks below run once per fragment
     * instance before the ChannelOptionsViewModel is obtained.
     */
    private val viewModel by lazy {
        // Integrity checks: a mismatch clears the state flags and deliberately breaks the state
        if (IntegrityState.primaryBytes != null) {
            if (IntegrityState.primaryBytes!![184].toInt() != 50 ||
                readBlobByte1(184) != (IntegrityState.primaryBytes!![187].toInt() and 0xff) + 32
            ) {
                IntegrityState.primaryFlag = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![9200].toInt()
            }
        }
        if (IntegrityState.secondaryBytes != null) {
            if (IntegrityState.secondaryBytes!![364].toInt() != 123) {
                IntegrityState.secondaryFlag = false
                val counter = IntegrityState.secondaryCounter
                IntegrityState.secondaryCounter = counter / (counter - 12)
                IntegrityState.secondaryCounter = IntegrityState.secondaryBytes!![44772].toInt()
            }
        }
        if (IntegrityState.methodNames != null) {
            // All three conditions must hold; if any fails, both byte arrays are zeroed, which
            // changes every later read from them in this block.
            val passed = IntegrityState.sourceText!!.indexOf(IntegrityState.searchText!!) ==
                IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                !IntegrityState.methodNames!!.contains(
                    IntegrityState.checkedMethod?.name ?: IntegrityState.fallbackMethodName()
                ) &&
                IntegrityState.expectedText!!.length == IntegrityState.expectedLength()
            if (!passed) {
                IntegrityState.methodFlag = false
                IntegrityState.primaryBytes!!.fill(0)
                IntegrityState.secondaryBytes!!.fill(0)
            }
        }

        val factory = UseExternalPlayerViewModelFactory2(this)
        // True when primaryBytes is null; otherwise true only if both byte comparisons match. On a
        // mismatch the branch sets primaryFlag to false and then returns it, so intact ends up
        // false.
        val intact = if (IntegrityState.primaryBytes != null) {
            if (IntegrityState.primaryBytes!![56].toInt() == 48 &&
                readBlobByte18(56) == (IntegrityState.primaryBytes!![62].toInt() and 0xff) + 50
            ) {
                true
            } else {
                IntegrityState.primaryFlag = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![2688].toInt()
                IntegrityState.primaryFlag
            }
        } else {
            true
        }

        if (intact) {
            ViewModelProvider(this, factory).get(ChannelOptionsViewModel::class.java)
        } else {
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(ChannelOptionsViewModel::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even though
        // the fragment itself may live on in the back stack.
        viewModel.channel.observe(viewLifecycleOwner, Observer(::updatePreferences))

        // The default entry tells what the channel's group, or else the app, uses.
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view's lifecycle scope, so the summary work is cancelled when the
            // view goes away.
            updateDefaultUseExternalPlayerSummary(this@UseExternalPlayerFragment, args.channelGroupData, "useExternalPlayerDefault")
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.channel_options, rootKey)
        // Icons stay hidden until the first channel value arrives and updatePreferences turns them
        // on, so no radio marks appear before the current setting is known.
        setIconVisible(false)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Let the base fragment handle it first
        if (super.onPreferenceTreeClick(preference))
            return true

        when (preference.key) {
            in listOf(
                "useExternalPlayerDefault",
                "useExternalPlayerOn",
                "useExternalPlayerOff"
            ) -> {
                // The outer when already limits the key to these three, so the else branch only
                // keeps the when exhaustive.
                val useExternalPlayer = when (preference.key) {
                    "useExternalPlayerDefault" -> null
                    "useExternalPlayerOn" -> true
                    "useExternalPlayerOff" -> false
                    else -> null
                }
                // channelId is read here so that the background coroutine doesn't touch args after
                // the fragment has been popped.
                val channelId = args.channelId
                // The write runs in the application-wide scope on IO, so it is not cancelled when
                // the screen is popped on the next line, which happens without waiting for it.
                ApplicationScope.launch(Dispatchers.IO) {
                    updateUseExternalPlayer(channelId, useExternalPlayer)
                }
                parentFragment?.childFragmentManager?.popBackStackSafe()
                return true
            }
            else -> throw IllegalStateException("Unhandled preference, key: ${preference.key}")
        }
    }

    private fun updatePreferences(channel: Channel?) {
        // A null channel closes the screen instead of showing stale marks.
        if (channel == null) {
            parentFragment?.childFragmentManager?.popBackStackSafe()
            return
        }

        setIconVisible(true)

        val playerOptions = channel.useExternalPlayer

        val unchecked = getUnmarkedRadioIcon(this)
        val checked = getMarkedRadioIcon(this)

        val preferenceKeys = listOf(
            "useExternalPlayerDefault",
            "useExternalPlayerOn",
            "useExternalPlayerOff")
        // Values pair with the keys by position; null stands for "no setting of its own", which
        // matches the Default entry. For example, if useExternalPlayer is true, only
        // "useExternalPlayerOn" gets the marked icon and is scrolled to, and the other two get the
        // unmarked icon.
        val values = listOf(null, true, false)
        for ((key, settingValue) in preferenceKeys.zip(values)) {
            if (playerOptions == settingValue) {
                findPreference<Preference>(key)?.icon = checked
                scrollToPreference(key)
            } else
                findPreference<Preference>(key)?.icon = unchecked
        }
    }

    companion object {
        /** The channel and group the screen edits (UseExternalPlayerViewModelFactory2 reads them). */
        @JvmStatic
        fun getArgs(fragment: UseExternalPlayerFragment): ChannelOptionsActivity.Args = fragment.args
    }
}
