/*
 * Shows a leanback preference screen of three decoder-priority choices for one channel, drawn as
 * radio-style rows. The view model's channel LiveData, observed for the view's lifetime, drives
 * updatePreferences, which marks the row matching the channel's videoDecoderPriority. A click maps
 * the row key to null, 0 or 1, passes it to the view model with the channel id from the host
 * activity, and pops this screen.
 */
package ar.zalvilin.impacttv.settings.ui.channeloptions

import android.os.Bundle
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import unnamed.Channel
import unnamed.VideoDecoderPriorityViewModel
import unnamed.VideoDecoderPriorityViewModelFactory
import unnamed.getDefaultVideoDecoderPrioritySummary
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon
import unnamed.setIconVisible
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.impacttv.R

class VideoDecoderPriorityFragment : LeanbackPreferenceFragmentCompat() {

	companion object {

		/*
		 * Utility methods
		 */

		fun updatePreferences(fragment: VideoDecoderPriorityFragment, channel: Channel?) {
			// A null channel closes this screen through the parent's child back stack instead of
			// drawing rows.
			if (channel == null) {
				fragment.parentFragment?.childFragmentManager?.let { it.popBackStackSafe() }
				return
			}

			fragment.setIconVisible(true)

			val videoDecoderPrioritySetting = channel.videoDecoderPriority
			val iconDefault = getUnmarkedRadioIcon(fragment)
			val iconHardware = getMarkedRadioIcon(fragment)
			val iconSoftware = iconDefault
			// Keys and values are parallel by index, so a priority of 1 matches index 2,
			// "videoDecoderPrioritySoftware"; the order must agree with the when in
			// onPreferenceTreeClick.
			val keys = arrayOf(
					"videoDecoderPriorityDefault",
					"videoDecoderPriorityHardware",
					"videoDecoderPrioritySoftware"
			)
			val values = arrayOf(
					null,
					0,
					1
			)
			values.indices.forEach { index ->
				val key = keys[index]
				// A null priority equals values[0], so the default row gets the marked icon.
				if (videoDecoderPrioritySetting == values[index]) {
					(fragment.findPreference(key) as Preference?)?.icon = iconHardware
					fragment.scrollToPreference(key)
				} else {
					(fragment.findPreference(key) as Preference?)?.icon = iconSoftware
				}
			}

			fragment.findPreference<Preference>("videoDecoderPriorityDefault")?.summary = getDefaultVideoDecoderPrioritySummary(fragment)
		}
	}

	/**
	 * Requires the host activity to be ChannelOptionsActivity; the cast throws otherwise.
	 */
	val args by lazy {
		(activity as ChannelOptionsActivity).args
	}

	private val viewModel by lazy {
		ViewModelProvider(this, VideoDecoderPriorityViewModelFactory(this))
				.get(VideoDecoderPriorityViewModel::class.java)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		/*
		 * Observe the channel and update the preferences.
		 */
		viewModel.channel.observe(this@VideoDecoderPriorityFragment.viewLifecycleOwner, Observer { channel ->
			updatePreferences(this, channel)
		})
	}

	override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
		setPreferencesFromResource(R.xml.channel_options, rootKey)

		// Icons stay hidden until the first channel update shows them.
		setIconVisible(false)
	}

	override fun onPreferenceTreeClick(preference: Preference): Boolean {
		if (super.onPreferenceTreeClick(preference)) {
			return true
		}

		// Any key outside the three choices throws rather than saving a value.
		val videoDecoderPriority = when (preference.key) {
			"videoDecoderPriorityDefault" -> null
			"videoDecoderPriorityHardware" -> 0
			"videoDecoderPrioritySoftware" -> 1
			else -> throw IllegalStateException("Unhandled preference, key: " + preference.key)
		}

		val channelId = this.args.channelId
		viewModel.setDecoderPriority(channelId, videoDecoderPriority)

		parentFragment?.childFragmentManager?.let { it.popBackStackSafe() }

		return true
	}
}
