package ar.zalvilin.core.data.db.entities

import unnamed.CatchupType
import unnamed.SortingMode

/**
 * A row of `playlists`: one loaded playlist (M3U, Xtream Codes or Stalker) with its guide sources,
 * catch-up settings and group sorting.
 */
data class Playlist(
    val id: Long = 0,
    val name: String,
    val url: String,
    val isVod: Boolean = false,
    val isEnabled: Boolean = true,
    val autoUpdate: Boolean = false,
    val includeVod: Boolean = false,
    val isExpanded: Boolean = false,
    val channelCount: Int = 0,
    val tvgUrls: String = "",
    val tvgShift: Int = 0,
    val serverTimezone: String? = null,
    val catchupType: CatchupType? = null,
    val catchupDays: Int? = null,
    val catchupSource: String? = null,
    val userCatchupType: CatchupType? = null,
    val userCatchupDays: Int? = null,
    val userCatchupTimeOffset: Int? = null,
    val isVisibleInAllChannels: Boolean = true,
    val isVisibleInAllFavorites: Boolean = true,
    val logosPriority: Int = 0,
    val prevGroupsSorting: SortingMode = SortingMode.DEFAULT,
    val groupsSorting: SortingMode = SortingMode.DEFAULT,
    val mainTvgSourceId: Long? = null,
    val additionalTvgSourceId: Long? = null,
    val useDefaultAsMainTvgSource: Boolean = true,
    val useDefaultAsAdditionalTvgSource: Boolean = false,
    val position: Int? = null
)
