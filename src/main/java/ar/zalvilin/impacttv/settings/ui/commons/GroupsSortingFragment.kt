/*
 * Shows a radio list of SortingMode values for one playlist's groups and marks the playlist's
 * current groupsSorting. The playlist arrives as live data from the view model, which the factory
 * builds from this fragment, and every update clears and rebuilds the list. A click writes the new
 * mode on a background coroutine, keeping the old mode as prevGroupsSorting, then pops this screen
 * off the parent's child back stack.
 */
package ar.zalvilin.impacttv.settings.ui.commons

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import ar.zalvilin.core.data.db.entities.Playlist
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.core.util.requireArgs
import ar.zalvilin.impacttv.R
import kotlin.reflect.KProperty
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.GroupsSortingViewModel
import unnamed.GroupsSortingViewModelFactory
import unnamed.PlaylistRepository
import unnamed.SortingMode
import unnamed.addRadioPreference
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon

/**
 * How the groups of one playlist are sorted: the default (the appearance setting), playlist
 * order, by name or by hand. A click stores it (the old one as the previous sorting) and goes back.
 */
class GroupsSortingFragment : LeanbackPreferenceFragmentCompat() {
    @JvmField val args: Lazy<Args> = lazy { requireArgs<Args>() }

    private val viewModel by lazy {
        ViewModelProvider(this, GroupsSortingViewModelFactory(this)).get(GroupsSortingViewModel::class.java)
    }

    /**
     * Latest non-null playlist from the live data. It stays null until the first value arrives,
     * and clicks before then do nothing.
     */
    private var playlist: Playlist? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply { setTitle(R.string.settings_groups_sorting) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.playlist.observe(viewLifecycleOwner) { playlist ->
            this.playlist = playlist ?: return@observe
            preferenceScreen.removeAll()
            // Indexed by SortingMode.ordinal, so this order must follow the enum's declaration
            // order: the first title belongs to the first mode.
            val titles = intArrayOf(R.string.settings_default, R.string.settings_sorting_by_playlist_order,
                R.string.settings_sorting_by_name, R.string.settings_sorting_manual)
            SortingMode.values().forEach { mode ->
                val icon = if (mode == playlist.groupsSorting) getMarkedRadioIcon(this) else getUnmarkedRadioIcon(this)
                // The mode's name is the key, which onPreferenceTreeClick turns back into a mode
                // with SortingMode.valueOf.
                addRadioPreference(this, mode.name, getString(titles[mode.ordinal]), null, icon, true, true, 0, 0)
            }
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val playlist = playlist ?: return true
        val mode = SortingMode.valueOf(preference.key)
        // Picking the mode that is already set writes nothing, but the screen closes either way.
        if (mode != playlist.groupsSorting) {
            // The coroutine runs in GlobalScope, so the write is not tied to this fragment, which
            // the pop below removes.
            GlobalScope.launch(Dispatchers.IO) {
                PlaylistRepository.change(playlist.id) { it.copy(prevGroupsSorting = it.groupsSorting, groupsSorting = mode) }
            }
        }
        parentFragment?.childFragmentManager?.popBackStackSafe()
        return true
    }

    @Parcelize
    data class Args(@JvmField val playlistId: Long) : Parcelable

    companion object {
        /** The property the view-model factory reads the arguments through. */
        @JvmField val `$$delegatedProperties`: Array<KProperty<*>> = arrayOf(GroupsSortingFragment::args)
    }
}
