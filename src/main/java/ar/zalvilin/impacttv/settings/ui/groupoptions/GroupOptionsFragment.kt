/*
 * Shows the group options from XML for the group held by GroupOptionsActivity. It hides the
 * playlists selection unless the group is all channels or the favourites. It also keeps the
 * sorting entry's summary in step with the group's stored options, which come from the view model.
 */
package ar.zalvilin.impacttv.settings.ui.groupoptions

import android.os.Bundle
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import ar.zalvilin.impacttv.R
import unnamed.GroupOptionsViewModel
import unnamed.GroupOptionsViewModelFactory
import unnamed.GroupType
import unnamed.SelectedOptions

/** The options list of a channel group (GroupOptionsActivity), with its current sorting. */
class GroupOptionsFragment : LeanbackPreferenceFragmentCompat() {

    /**
     * Must be hosted by GroupOptionsActivity, or the cast throws. It is read lazily, once the
     * fragment is attached.
     */
    private val args by lazy { (activity as GroupOptionsActivity).getArgs() }

    private val viewModel by lazy {
        ViewModelProvider(this, GroupOptionsViewModelFactory(this)).get(GroupOptionsViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.group_options, rootKey)
        // Only all channels and the favourites gather channels from several playlists.
        findPreference<Preference>("playlistsSelection")?.isVisible =
            args.channelGroupData.type == GroupType.ALL || args.channelGroupData.type == GroupType.FAVORITES
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.options.observe(viewLifecycleOwner) { options ->
            findPreference<Preference>("sorting")?.summary = getString(sortingTitle(options?.sorting ?: SelectedOptions.DEFAULT))
        }
    }

    /**
     * The when is exhaustive over SelectedOptions, so a new value will not compile until it has a
     * title here.
     */
    private fun sortingTitle(sorting: SelectedOptions): Int = when (sorting) {
        SelectedOptions.DEFAULT -> R.string.tv_guide_option_default
        SelectedOptions.BY_PLAYLIST_ORDER -> R.string.tv_guide_sorting_by_playlist_order
        SelectedOptions.BY_NAME -> R.string.tv_guide_sorting_by_name
        SelectedOptions.BY_WATCH_TIME -> R.string.tv_guide_sorting_by_watch_time
        SelectedOptions.MANUAL -> R.string.tv_guide_sorting_manual
    }

    /**
     * args is private, so this accessor is how the factory reaches it.
     */
    companion object {
        /** The group the options are of (GroupOptionsViewModelFactory reads it). */
        @JvmStatic
        fun argsOf(fragment: GroupOptionsFragment): GroupOptionsActivity.Args = fragment.args
    }
}
