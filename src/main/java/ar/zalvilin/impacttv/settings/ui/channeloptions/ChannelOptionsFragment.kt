/*
 * Loads the channel options XML and fills each summary from the channel that the view model
 * publishes; a null channel closes the activity. The decoder summaries map priority 0 to hardware
 * and 1 to software, and fall back to the default summaries otherwise. The guide offset opens its
 * editing screen with the channel's id and current offset.
 */
package ar.zalvilin.impacttv.settings.ui.channeloptions

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.impacttv.R
import unnamed.Channel
import androidx.lifecycle.ViewModelProvider
import unnamed.ChannelOptionsViewModel
import unnamed.ChannelOptionsViewModelFactory
import unnamed.getDefaultAudioDecoderPrioritySummary
import unnamed.getDefaultUseExternalPlayerSummary
import unnamed.getDefaultVideoDecoderPrioritySummary
import unnamed.openScreen
import kotlin.math.abs

/**
 * The options of one channel (ChannelOptionsActivity), each with its current value: video and
 * audio decoder priority, external player (their screens open from here) and the time offset of
 * its TV guide.
 */
class ChannelOptionsFragment : LeanbackPreferenceFragmentCompat() {

    /** The channel the options are of (ChannelOptionsViewModelFactory reads it). */
    @JvmField val args: Lazy<ChannelOptionsActivity.Args> = lazy { (activity as ChannelOptionsActivity).args }

    /**
     * Created lazily, so args and the activity are read only when the view model is first used.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ChannelOptionsViewModelFactory(this)).get(ChannelOptionsViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.channel_options, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null channel ends the whole options activity; any other value refreshes every summary.
        viewModel.channel.observe(viewLifecycleOwner) { channel ->
            if (channel == null) activity?.finish() else updateSummaries(channel)
        }
    }

    private fun updateSummaries(channel: Channel) {
        preferenceScreen.title = channel.name
        findPreference<Preference>("videoDecoderPriority")?.summary =
            decoderSummary(channel.videoDecoderPriority) ?: getDefaultVideoDecoderPrioritySummary(this)
        findPreference<Preference>("audioDecoderPriority")?.summary =
            decoderSummary(channel.audioDecoderPriority) ?: getDefaultAudioDecoderPrioritySummary(this)
        // null means the channel has no choice of its own, so the default summary is shown.
        findPreference<Preference>("useExternalPlayer")?.summary = when (channel.useExternalPlayer) {
            true -> getString(R.string.on)
            false -> getString(R.string.off)
            null -> getDefaultUseExternalPlayerSummary(this)
        }
        // A missing offset counts as 0, which is shown as +0:00.
        val offset = channel.userTvgTimeOffset ?: 0
        // The absolute offset is divided by 60, and the remainder is padded to two digits: -90
        // gives -1:30 and 5 gives +0:05.
        findPreference<Preference>("tvGuideTimeOffset")?.summary =
            (if (offset < 0) "-" else "+") + abs(offset) / 60 + ":" + (abs(offset) % 60).toString().padStart(2, '0')
    }

    private fun decoderSummary(priority: Int?): String? = when (priority) {
        0 -> getString(R.string.settings_decoder_priority_hardware)
        1 -> getString(R.string.settings_decoder_priority_software)
        else -> null
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key == "tvGuideTimeOffset") {
            // Before the channel has loaded, the click is consumed and nothing opens.
            val channel = viewModel.channel.value ?: return true
            openScreen(TvGuideTimeOffsetFragment().apply {
                // The screen receives the channel's id and its current offset, or 0 when none is
                // set.
                arguments = bundleOf("args" to TvGuideTimeOffsetFragment.Args(channel.id, channel.userTvgTimeOffset ?: 0))
            })
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }
}
