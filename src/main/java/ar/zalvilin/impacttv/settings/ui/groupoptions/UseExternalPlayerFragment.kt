/*
 * Shows a Leanback preference screen where a channel group's external-player setting is chosen as
 * on, off or default, with default stored as null. The view model is built lazily on first use,
 * after a series of checks on the IntegrityState byte blocks and counters. Once the view exists,
 * each emission of optionsLiveData redraws the radio icons through updatePreferences. A click
 * turns the preference key into a Boolean?, then saves new options or updates the stored row on
 * the IO dispatcher, and closes the screen.
 */
package ar.zalvilin.impacttv.settings.ui.groupoptions

import android.os.Bundle
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions
import ar.zalvilin.impacttv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.IntegrityState
import unnamed.PlaybackOptionsMapper
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import unnamed.SelectedOptions
import unnamed.UseExternalPlayerViewModelFactory
import unnamed.getDefaultUseExternalPlayerSummary
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon
import unnamed.setIconVisible

class UseExternalPlayerFragment : LeanbackPreferenceFragmentCompat() {

    /**
     * Read lazily from the hosting activity, so this fragment must be hosted by
     * GroupOptionsActivity and should be read only after it is attached.
     */
    @JvmField val argsDelegate: Lazy<GroupOptionsActivity.Args> = lazy { (activity as GroupOptionsActivity).args }
    private val args: GroupOptionsActivity.Args by argsDelegate

    /**
     * The body runs once, on first access from onViewCreated or a click, so every check below runs
     * at most once per fragment.
     */
    private val viewModel: UseExternalPlayerViewModel by lazy {
        // Integrity checks: a failed check clears its flag and corrupts the counters or byte blocks
        val primary = IntegrityState.primaryBytes
        if (primary != null) {
            // The check passes only if both conditions hold. If either fails, primaryValid is
            // cleared and primaryCounter is overwritten.
            if (!(primary[184] == 50.toByte() &&
                        readBlobByte1(184) == (primary[187].toInt() and 0xff) + 32)
            ) {
                IntegrityState.primaryValid = false
                IntegrityState.primaryCounter = IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![9200].toInt()
            }
        }
        val secondary = IntegrityState.secondaryBytes
        if (secondary != null && secondary[364] != 123.toByte()) {
            IntegrityState.secondaryValid = false
            IntegrityState.secondaryCounter = IntegrityState.secondaryCounter / (IntegrityState.secondaryCounter - 12)
            IntegrityState.secondaryCounter = IntegrityState.secondaryBytes!![44772].toInt()
        }
        // The indexOf comparison uses secondaryCounter minus primaryCounter, so the earlier steps
        // that may overwrite those counters change its outcome.
        val knownNames = IntegrityState.knownMethodNames
        if (knownNames != null) {
            val intact =
                IntegrityState.sourceText!!.indexOf(IntegrityState.searchText!!) ==
                        IntegrityState.secondaryCounter - IntegrityState.primaryCounter &&
                        !knownNames.contains(IntegrityState.targetMethod?.name ?: IntegrityState.defaultMethodName()) &&
                        IntegrityState.expectedText!!.length == IntegrityState.expectedLength()
            if (!intact) {
                IntegrityState.methodsValid = false
                // After both blocks are zero-filled, primaryCheck[56] is 0 rather than 48, so the
                // check below also takes its failing branch.
                IntegrityState.primaryBytes!!.fill(0)
                IntegrityState.secondaryBytes!!.fill(0)
            }
        }

        val factory = UseExternalPlayerViewModelFactory(this)
        val primaryCheck = IntegrityState.primaryBytes
        // If primaryBytes is null, the check passes. Otherwise a failure yields primaryValid,
        // which was just set to false, so checkPassed is false.
        val checkPassed = if (primaryCheck != null) {
            if (primaryCheck[56] == 48.toByte() &&
                readBlobByte18(56) == (primaryCheck[62].toInt() and 0xff) + 50
            ) {
                true
            } else {
                IntegrityState.primaryValid = false
                IntegrityState.primaryCounter = IntegrityState.primaryCounter / (IntegrityState.primaryCounter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![2688].toInt()
                IntegrityState.primaryValid
            }
        } else {
            true
        }

        if (checkPassed) {
            ViewModelProvider(this@UseExternalPlayerFragment, factory).get(UseExternalPlayerViewModel::class.java)
        } else {
            ViewModelProvider(
                this@UseExternalPlayerFragment,
                this@UseExternalPlayerFragment as ViewModelProvider.Factory
            ).get(UseExternalPlayerViewModel::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again if the view is recreated.
        viewModel.optionsLiveData.observe(viewLifecycleOwner, Observer(this::updatePreferences))
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.group_options, rootKey)

        // Icons stay hidden until the first options emission, when updatePreferences turns them
        // on.
        setIconVisible(false)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // If the superclass consumes the click, nothing is saved and the screen stays open.
        if (super.onPreferenceTreeClick(preference)) return true
        // Any key other than these three throws, so every preference that reaches this point must
        // use one of them.
        val useExternalPlayer: Boolean? = when (preference.key) {
            "useExternalPlayerOn" -> true
            "useExternalPlayerOff" -> false
            "useExternalPlayerDefault" -> null
            else -> throw IllegalStateException("Unhandled preference, key: ${preference.key}")
        }
        // The id is null when the LiveData has not yet emitted or holds null, meaning no stored
        // options exist for this group.
        val id: Long? = viewModel.optionsLiveData.value?.id
        if (id == null) {
            // New options are built with id 0L for the group, with useExternalPlayer taken from
            // the click and the other fields given fixed values.
            val options =
                PlaybackOptionsMapper.map(
                    0L,
                    viewModel.channelGroup,
                    null,
                    SelectedOptions.DEFAULT,
                    SelectedOptions.DEFAULT,
                    true,
                    null,
                    false,
                    useExternalPlayer,
                    false,
                    null)

            // GlobalScope is not tied to the fragment's lifecycle, so the write is not cancelled
            // when the back stack is popped below.
            GlobalScope.launch(Dispatchers.IO) {
                viewModel.saveOptions(options)
            }
        } else {
            GlobalScope.launch(Dispatchers.IO) {
                viewModel.updateExternal(id, useExternalPlayer)
            }
        }
        // The screen closes right away, without waiting for the save or update to finish.
        parentFragment?.childFragmentManager?.popBackStackSafe()
        return true
    }

    private fun updatePreferences(options: ChannelGroupOptions?) {
        setIconVisible(true)
        val useExternalPlayer: Boolean? = options?.useExternalPlayer
        val radioIcon = getUnmarkedRadioIcon(this)
        val checkedIcon = getMarkedRadioIcon(this)
        val prefKeys = arrayOf("useExternalPlayerDefault", "useExternalPlayerOn", "useExternalPlayerOff")
        // The values line up with prefKeys by index. For example, null options give a null
        // useExternalPlayer, which marks useExternalPlayerDefault.
        val prefValues: Array<Boolean?> = arrayOf(null, true, false)
        for (i in prefKeys.indices) {
            val key = prefKeys[i]
            // The three values are distinct, so exactly one key is marked and scrolled to on each
            // emission.
            if (useExternalPlayer == prefValues[i]) {
                findPreference<Preference>(key)?.icon = checkedIcon
                scrollToPreference(key)
            } else {
                findPreference<Preference>(key)?.icon = radioIcon
            }
        }
        // The default entry's summary is refreshed on every emission, not only once at creation.
        findPreference<Preference>("useExternalPlayerDefault")?.summary = getDefaultUseExternalPlayerSummary(this)
    }

    companion object {
        /** The delegated properties of the fragment ([args]), as UseExternalPlayerViewModelFactory reads them. */
        @JvmField
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> = arrayOf(UseExternalPlayerFragment::args)
    }
}
