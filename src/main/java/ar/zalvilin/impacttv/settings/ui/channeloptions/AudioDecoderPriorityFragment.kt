/*
 * Shows three radio-style choices for a channel's audio decoder priority (default, hardware,
 * software) and saves the one the user picks. The layout loads with icons hidden. Once the view
 * exists, the view model's channel is observed: each emission marks the current choice, and a null
 * channel closes the screen. A click maps the key to null, 0 or 1, writes that value on an IO
 * coroutine for the channel id from the host activity's args, and pops the screen at once.
 */
package ar.zalvilin.impacttv.settings.ui.channeloptions

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import ar.zalvilin.core.util.popBackStackSafe
import kotlinx.coroutines.launch
import ar.zalvilin.impacttv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import unnamed.AudioDecoderPriorityViewModel
import unnamed.AudioDecoderPriorityViewModelFactory
import unnamed.Channel
import unnamed.getDefaultAudioDecoderPrioritySummary
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon
import unnamed.setIconVisible
import unnamed.updateAudioDecoderPriority

/**
 * Fragment that changes the audio decoder priority of a [Channel].
 */
@Keep
class AudioDecoderPriorityFragment : LeanbackPreferenceFragmentCompat() {

    /**
     * Evaluated on first use, which happens in a click; the host activity must be a
     * ChannelOptionsActivity or the cast throws.
     */
    val args: ChannelOptionsActivity.Args by lazy {
        (activity as ChannelOptionsActivity).args
    }

    private val viewModel: AudioDecoderPriorityViewModel by lazy {
        ViewModelProvider(
            this,
            AudioDecoderPriorityViewModelFactory(this)
        ).get(AudioDecoderPriorityViewModel::class.java)
    }

    /**
     * Keys and values are parallel arrays, and the row at index i is marked when the channel's
     * priority equals values[i]: a stored 1 marks the software row and null marks the default row.
     * A priority other than null, 0 or 1 leaves every row unmarked.
     */
    private fun updatePreferences(channel: Channel?) {
        when {
            // With no channel there is nothing to edit, so the screen is removed from the parent's
            // child back stack.
            channel == null -> parentFragment?.childFragmentManager?.popBackStackSafe()
            else -> {
                // Icons were hidden in onCreatePreferences and are shown only once channel data is
                // known.
                setIconVisible(true)

                val priority = channel.audioDecoderPriority

                val iconUnselected = getUnmarkedRadioIcon(this)
                val iconSelected = getMarkedRadioIcon(this)
                val keys = arrayOf(
                    "audioDecoderPriorityDefault",
                    "audioDecoderPriorityHardware",
                    "audioDecoderPrioritySoftware"
                )
                val values = arrayOf(
                    null,
                    0,
                    1
                )
                for (i in 0..2) {
                    val key = keys[i]
                    when {
                        priority == values[i] -> {
                            findPreference<Preference>(key)?.icon = iconSelected
                            scrollToPreference(key)
                        }
                        else -> findPreference<Preference>(key)?.icon = iconUnselected
                    }
                }

                findPreference<Preference>("audioDecoderPriorityDefault")
                    ?.summary = getDefaultAudioDecoderPrioritySummary(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.channel.observe(viewLifecycleOwner) {
            updatePreferences(it)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.channel_options, rootKey)
        setIconVisible(false)
    }

    @SuppressLint("RestrictedApi")
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (super.onPreferenceTreeClick(preference)) {
            return true
        }

        // Must match the keys and values in updatePreferences; any other key throws
        // IllegalStateException.
        val priority = when (preference.key) {
            "audioDecoderPriorityDefault" -> null
            "audioDecoderPriorityHardware" -> 0
            "audioDecoderPrioritySoftware" -> 1
            else -> error("Unhandled preference, key: ${preference.key}")
        }

        // The Long is read here on the main thread, so the coroutine uses only the id and never
        // touches the fragment.
        val channelId = args.channelId
        GlobalScope.launch(Dispatchers.IO) {
            channelId.updateAudioDecoderPriority(priority)
        }

        // The screen closes without waiting for the write to finish.
        parentFragment?.childFragmentManager?.popBackStackSafe()
        return true
    }
}
