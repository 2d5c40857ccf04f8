/*
 * Shows one radio item per logo priority for a playlist and marks the playlist's current
 * logosPriority. The playlist comes as live data from the view model, which the factory builds
 * with this fragment, and every update clears and rebuilds the list. A click stores the item's
 * index as the new priority on a background coroutine, then pops this screen.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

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
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.LogosPriorityViewModel
import unnamed.LogosPriorityViewModelFactory
import unnamed.PlaylistRepository
import unnamed.addRadioPreference
import unnamed.getMarkedRadioIcon
import unnamed.getUnmarkedRadioIcon

/**
 * Where the channel logos of one playlist come from first: the default (the appearance setting),
 * the playlist, the logos folder or the TV guide (playlists.logos_priority 0..3).
 */
class LogosPriorityFragment : LeanbackPreferenceFragmentCompat() {
    @JvmField val args: Lazy<Args> = lazy { requireArgs<Args>() }

    private val viewModel by lazy {
        ViewModelProvider(this, LogosPriorityViewModelFactory(this)).get(LogosPriorityViewModel::class.java)
    }

    /**
     * Latest non-null playlist. Clicks before the first one arrives do nothing.
     */
    private var playlist: Playlist? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(context).apply { setTitle(R.string.settings_logos_priority) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.playlist.observe(viewLifecycleOwner) { playlist ->
            this.playlist = playlist ?: return@observe
            preferenceScreen.removeAll()
            // The TITLES index serves as both the stored priority and the key. For example, the
            // third item has key "2" and is marked when logosPriority is 2.
            TITLES.forEachIndexed { priority, title ->
                val icon = if (priority == playlist.logosPriority) getMarkedRadioIcon(this) else getUnmarkedRadioIcon(this)
                addRadioPreference(this, priority.toString(), getString(title), null, icon, true, true, 0, 0)
            }
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val playlist = playlist ?: return true
        // Turns the key back into the priority. Keys come only from the loop above, so they always
        // parse.
        val priority = preference.key.toInt()
        if (priority != playlist.logosPriority) {
            // GlobalScope keeps the write independent of this fragment, which the pop below
            // removes. An unchanged priority writes nothing.
            GlobalScope.launch(Dispatchers.IO) { PlaylistRepository.change(playlist.id) { it.copy(logosPriority = priority) } }
        }
        parentFragment?.childFragmentManager?.popBackStackSafe()
        return true
    }

    @Parcelize
    data class Args(@JvmField val playlistId: Long) : Parcelable

    private companion object {
        val TITLES = intArrayOf(R.string.settings_default, R.string.settings_logos_priority_playlist,
            R.string.settings_logos_priority_folder, R.string.settings_logos_priority_tv_guide)
    }
}
