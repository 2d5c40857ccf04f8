/*
 * Shows one playlist's settings on a screen built in code. The view model, made by a factory that
 * receives this fragment, supplies the playlist as live data. Each new value rebuilds the whole
 * screen, and a null value pops back. A click opens a sub-screen in the parent settings container,
 * starts an activity, or changes the playlist directly. Activities started for a result return a
 * new name, a new guide URL or a delete confirmation, and onActivityResult writes that through the
 * repository using the id in Args.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import ar.zalvilin.core.data.db.entities.Playlist
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.core.util.requireArgs
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.settings.ui.commons.ManageGroupsFragment
import ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideUrlActivity
import kotlin.reflect.KProperty
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.launch
import unnamed.PlaylistRepository
import unnamed.PlaylistSettingsViewModel
import unnamed.PlaylistSettingsViewModelFactory
import unnamed.PlaylistUrls

/**
 * The settings of one playlist: name, URL (the Xtream Codes parameters for such playlists),
 * TV-guide URL, update now, catch-up, groups, logos priority, whether it is shown and updated on
 * start, and deletion.
 */
class PlaylistSettingsFragment : LeanbackPreferenceFragmentCompat() {
    @JvmField val args: Lazy<Args> = lazy { requireArgs<Args>() }

    private val viewModel: PlaylistSettingsViewModel by lazy {
        ViewModelProvider(this, PlaylistSettingsViewModelFactory(this)).get(PlaylistSettingsViewModel::class.java)
    }

    /**
     * Latest value from the live data. It is null before the first value and after deletion, and
     * clicks do nothing while it is null.
     */
    private var playlist: Playlist? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Starts empty, and updatePreferences fills it once the playlist arrives.
        preferenceScreen = preferenceManager.createPreferenceScreen(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.playlist.observe(viewLifecycleOwner, ::updatePreferences)
    }

    private fun updatePreferences(playlist: Playlist?) {
        this.playlist = playlist
        // The playlist is gone (deleted): back to the list.
        if (playlist == null) {
            parentFragment?.childFragmentManager?.popBackStackSafe()
            return
        }
        val screen = preferenceScreen
        screen.title = playlist.name
        // Cleared first so that a rebuild does not add the entries twice.
        screen.removeAll()
        // Local helpers: add makes a plain entry with an optional summary, and switch makes a
        // toggle showing the current value.
        fun add(key: String, title: Int, summary: String? = null) =
            screen.addPreference(Preference(context).also { it.key = key; it.setTitle(title); it.summary = summary })
        fun switch(key: String, title: Int, checked: Boolean) =
            screen.addPreference(SwitchPreference(context).also { it.key = key; it.setTitle(title); it.isChecked = checked })
        // Each key here must match a branch in onPreferenceTreeClick. The order of these calls is
        // the order on screen.
        add(KEY_NAME, R.string.settings_playlist_name, playlist.name)
        add(KEY_URL, R.string.settings_playlist_url, playlist.url)
        add(KEY_TVG_URL, R.string.settings_tv_guide_url, playlist.tvgUrls)
        add(KEY_UPDATE, R.string.settings_update_playlist)
        add(KEY_CATCHUP, R.string.settings_catchup)
        add(KEY_GROUPS, R.string.settings_manage_groups)
        add(KEY_LOGOS, R.string.settings_logos_priority)
        switch(KEY_VISIBLE, R.string.settings_show_playlist, playlist.isEnabled)
        switch(KEY_AUTO_UPDATE, R.string.settings_update_on_start, playlist.autoUpdate)
        add(KEY_DELETE, R.string.settings_delete_playlist)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val playlist = playlist ?: return true
        val id = playlist.id
        // A non-empty urlKey for the URL marks an Xtream Codes playlist. Such a playlist's URL is
        // edited as parameters rather than as a whole URL.
        val xtreamCodes = PlaylistUrls.urlKey(playlist.url).isNotEmpty()
        when (preference.key) {
            // Results of activities started here are routed back by request code in
            // onActivityResult.
            KEY_NAME -> startActivityForResult(
                Intent(context, PlaylistNameActivity::class.java).putExtra(EXTRA_ARGS, PlaylistNameActivity.Args(playlist.name)), REQUEST_NAME)
            KEY_URL -> if (xtreamCodes) {
                open(XtreamCodesParametersFragment(), XtreamCodesParametersFragment.Args(id, playlist.url, playlist.includeVod))
            } else {
                // Changing a plain URL reloads the playlist under the same id, starting from the
                // URL step.
                startActivity(PlaylistActivity.intent(requireContext(), PlaylistActivity.Args(id, playlist.includeVod, playlist.url)))
            }
            KEY_TVG_URL -> startActivityForResult(
                Intent(context, TvGuideUrlActivity::class.java).putExtra(EXTRA_ARGS, TvGuideUrlActivity.Args(playlist.tvgUrls)), REQUEST_TVG_URL)
            // Setting update to true makes PlaylistActivity start from the status step and reload
            // the current URL.
            KEY_UPDATE -> startActivity(PlaylistActivity.intent(requireContext(), PlaylistActivity.Args(id, playlist.includeVod, playlist.url, true)))
            KEY_CATCHUP -> open(CatchupSettingsFragment(), CatchupSettingsFragment.Args(id))
            KEY_GROUPS -> open(ManageGroupsFragment(), ManageGroupsFragment.Args(id))
            KEY_LOGOS -> open(LogosPriorityFragment(), LogosPriorityFragment.Args(id))
            // A SwitchPreference flips isChecked before this click is handled, so the value read
            // here is the new one.
            KEY_VISIBLE -> change { it.copy(isEnabled = (preference as SwitchPreference).isChecked) }
            KEY_AUTO_UPDATE -> change { it.copy(autoUpdate = (preference as SwitchPreference).isChecked) }
            KEY_DELETE -> startActivityForResult(
                Intent(context, DeletePlaylistActivity::class.java).putExtra(EXTRA_ARGS, DeletePlaylistActivity.Args(playlist.name)), REQUEST_DELETE)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed activity changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        // The id comes from Args because playlist may already be null.
        val id = args.value.playlistId
        when (requestCode) {
            // A missing or empty name is ignored.
            REQUEST_NAME -> data?.getStringExtra("ar.zalvilin.impacttv.settings.PlaylistName")?.takeIf { it.isNotEmpty() }
                ?.let { name -> change { it.copy(name = name) } }
            // Unlike the name, the guide URL is stored as given, even when it is empty.
            REQUEST_TVG_URL -> data?.getStringExtra("ar.zalvilin.impacttv.settings.TvGuideUrl")
                ?.let { url -> lifecycleScope.launch { PlaylistRepository.setTvgUrl(id, url) } }
            // The playlist is deleted only after DeletePlaylistActivity returns RESULT_OK.
            REQUEST_DELETE -> lifecycleScope.launch { PlaylistRepository.delete(id) }
        }
    }

    /**
     * Runs in lifecycleScope, so the write is cancelled if this fragment is destroyed first,
     * unlike the GlobalScope writes of the sub-screens.
     */
    private fun change(change: (Playlist) -> Playlist) {
        lifecycleScope.launch { PlaylistRepository.change(args.value.playlistId, change) }
    }

    private fun open(fragment: androidx.fragment.app.Fragment, args: Parcelable) {
        // Args go into the bundle under the key "args". The parent must be a
        // LeanbackSettingsFragmentCompat, or the cast throws.
        fragment.arguments = bundleOf("args" to args)
        (parentFragment as androidx.leanback.preference.LeanbackSettingsFragmentCompat).startPreferenceFragment(fragment)
    }

    @Parcelize
    data class Args(@JvmField val playlistId: Long) : Parcelable

    companion object {
        /** The property the view-model factory reads the arguments through. */
        @JvmField val `$$delegatedProperties`: Array<KProperty<*>> = arrayOf(PlaylistSettingsFragment::args)

        /**
         * The same extra key that the started activities read their Args from.
         */
        private const val EXTRA_ARGS = "ar.zalvilin.impacttv.settings.Args"
        /**
         * These keys tie the entries built in updatePreferences to the branches in
         * onPreferenceTreeClick.
         */
        private const val KEY_NAME = "name"
        private const val KEY_URL = "url"
        private const val KEY_TVG_URL = "tvgUrl"
        private const val KEY_UPDATE = "update"
        private const val KEY_CATCHUP = "catchup"
        private const val KEY_GROUPS = "groups"
        private const val KEY_LOGOS = "logosPriority"
        private const val KEY_VISIBLE = "visible"
        private const val KEY_AUTO_UPDATE = "autoUpdate"
        private const val KEY_DELETE = "delete"
        /**
         * Distinct request codes let onActivityResult tell the three results apart.
         */
        private const val REQUEST_NAME = 1
        private const val REQUEST_TVG_URL = 2
        private const val REQUEST_DELETE = 3
    }
}
