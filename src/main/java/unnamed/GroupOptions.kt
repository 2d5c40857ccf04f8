/*
 * Gathers helpers for the group and playlist option screens: the channel selection modes, a
 * per-group preference store, global change flags, a playlist order, builders of preference rows
 * and two suspend updates of a playlist's visibility flags. The two updates read the playlist
 * through the user DAO and write back a copy with one flag changed. They do nothing when the id is
 * unknown.
 */
package unnamed

import android.content.SharedPreferences
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.entities.Playlist

/** Which playlists a special group's selection sets: those of all channels, or of the favourites. */
enum class ChannelSelectionMode { ALL_CHANNELS, FAVORITES }

/** The channels category (0 all channels, 1 favourites) that each group stores, keyed by its id. */
object ChannelGroupPrefs {
    /**
     * A getter, so each read asks the application context for the file again; Android returns the
     * same instance for the same name, so values written through one read show up in the next.
     */
    val preferences: SharedPreferences
        get() = appContext.getSharedPreferences("channel_group_prefs", android.content.Context.MODE_PRIVATE)

    /**
     * A group with no stored value reads 0, the all-channels category.
     */
    fun sortingFor(groupId: String): Int = preferences.getInt(groupId, 0)
}

/** Set when a group option changes. */
@JvmField var groupOptionsChanged = false

/** Set when a playlist selection changes. */
@JvmField var receiverState = false

/** The playlists in the user's order. */
object PlaylistComparator {
    /**
     * false sorts first, so playlists with a position come before those without. Then comes
     * position, with id breaking ties. Example: positions 2, null and 1 on ids 5, 3 and 9 sort as
     * id 9, id 5, id 3.
     */
    val comparator: Comparator<Playlist> = compareBy({ it.position == null }, { it.position }, { it.id })
}

/** Adds a switch row for playlist [key] to the screen. */
fun PreferenceFragmentCompat.addPlaylistPreference(key: String, title: String, enabled: Boolean) {
    // The row is built with the fragment's context, so this must run while the fragment is
    // attached; requireContext throws otherwise.
    preferenceScreen.addPreference(SwitchPreference(requireContext()).also {
        it.key = key
        it.title = title
        it.isChecked = enabled
    })
}

/** Adds a hint row to the screen. */
fun PreferenceFragmentCompat.addPlaylistsHint(key: String, title: String, summary: String, selectable: Boolean, enabled: Boolean, order: Int) {
    // order fixes where the hint sits among the screen's rows; with selectable and enabled both
    // false, the row shows text only.
    preferenceScreen.addPreference(Preference(requireContext()).also {
        it.key = key
        it.title = title
        it.summary = summary
        it.isSelectable = selectable
        it.isEnabled = enabled
        it.order = order
    })
}

/** Shows or hides the channels of playlist [playlistId] in "All channels". */
suspend fun updateAllChannelsPlaylist(playlistId: Long, allChannelsSelected: Boolean) {
    // The read and the update are separate DAO calls, and the copy carries every field as read, so
    // only the one flag differs from the stored row.
    val dao = TvPlayerDatabase.getInstance().getUserDao()
    // A missing playlist makes let skip the update, so an unknown id is ignored without error.
    dao.getPlaylist(playlistId)?.let { dao.update(it.copy(isVisibleInAllChannels = allChannelsSelected)) }
}

/** Shows or hides the favourite channels of playlist [playlistId] in the favourites. */
suspend fun updateGroupPlaylist(playlistId: Long, playlistSelected: Boolean) {
    val dao = TvPlayerDatabase.getInstance().getUserDao()
    dao.getPlaylist(playlistId)?.let { dao.update(it.copy(isVisibleInAllFavorites = playlistSelected)) }
}
