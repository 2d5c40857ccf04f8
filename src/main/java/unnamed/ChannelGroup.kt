/*
 * Identifies a browsable channel list by its type, playlist id and group name. From those three
 * parts it derives the key for the group's preferences and the selection mode that the group's
 * options apply. Groups built from equal parts are equal, because it is a data class.
 */
package unnamed

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A list of channels the user browses: all channels, the favourites, one playlist, or one group
 * ([name]) of a playlist. It is also the key of a group's options and manual positions.
 */
@Parcelize
data class ChannelGroup(val type: GroupType, val playlistId: Long = 0, val name: String = "") : Parcelable {
    /** The key of the group's own preferences. */
    val id: String get() = "$type/$playlistId/$name"

    /** The playlists that a selection in this group's options sets. */
    val selectionMode: ChannelSelectionMode
        get() = if (type == GroupType.ALL) ChannelSelectionMode.ALL_CHANNELS else ChannelSelectionMode.FAVORITES

    /**
     * getAll fills in the defaults, playlistId 0 and an empty name, so its id reads ALL/0/ and it
     * equals any other ChannelGroup(GroupType.ALL).
     */
    companion object {
        /** The group of all channels. */
        @JvmStatic
        fun getAll(): ChannelGroup = ChannelGroup(GroupType.ALL)
    }
}
