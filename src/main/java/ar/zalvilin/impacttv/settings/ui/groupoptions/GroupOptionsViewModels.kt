/*
 * View models for two group sub-screens that read from and write to the repositories. Also defines
 * Playlist extension properties that name the fields the playlists selection reads.
 */
package ar.zalvilin.impacttv.settings.ui.groupoptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions
import ar.zalvilin.core.data.db.entities.Playlist
import unnamed.ChannelGroup
import unnamed.GroupOptionsRepository
import unnamed.PlaylistRepository

/** The external player option of [channelGroup] (its channel_group_options row, null while it has none). */
class UseExternalPlayerViewModel(val channelGroup: ChannelGroup) : ViewModel() {
    /**
     * Built once with the view model, so it follows the group that was given at creation.
     */
    val optionsLiveData: LiveData<ChannelGroupOptions?> = GroupOptionsRepository.getOptions(channelGroup)

    /**
     * saveOptions writes a whole options row. updateExternal changes only the external player
     * field of the row with this id and passes null through as given.
     */
    suspend fun saveOptions(options: ChannelGroupOptions) = GroupOptionsRepository.insert(options)

    suspend fun updateExternal(id: Long, useExternalPlayer: Boolean?) = GroupOptionsRepository.setUseExternalPlayer(id, useExternalPlayer)
}

/** The playlists whose channels "All channels" and the favourites show. */
class PlaylistsSelectionViewModel : ViewModel() {
    val playlists: LiveData<List<Playlist>> = PlaylistRepository.getPlaylists()
}

// A playlist as the selection lists it: shown in all channels, shown in the favourites.
val Playlist.playlistId: Long get() = id
val Playlist.allChannelsSelected: Boolean get() = isVisibleInAllChannels
val Playlist.groupSelected: Boolean get() = isVisibleInAllFavorites
