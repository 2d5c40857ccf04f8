package ar.zalvilin.core.data.db.entities

import unnamed.CatchupType

/**
 * A row of `channels`: one channel of a playlist as loaded, plus what the user set for it
 * (custom name, favourite, visibility, tracks, decoders, guide assignment).
 */
data class Channel(
    val id: Long = 0,
    val playlistId: Long,
    val name: String,
    val customName: String? = null,
    val url: String,
    val logo: String = "",
    val group: String = "",
    val tvgId: String = "",
    val tvgName: String = "",
    val tvgShift: Int = 0,
    val tvgChNo: Int = 0,
    val drmScheme: String = "",
    val drmLicenseUrl: String = "",
    val serverTimezone: String? = null,
    val catchupType: CatchupType? = null,
    val catchupDays: Int? = null,
    val catchupSource: String? = null,
    val isVod: Boolean = false,
    val positionInPlaylist: Int = 0,
    val isVisible: Boolean = true,
    val isBlocked: Boolean = false,
    val isFavorite: Boolean = false,
    val lastTurnOnTime: Long = 0,
    val lastGroupTypeId: Int = 0,
    val lastGroupPlaylistId: Long = 0,
    val watchTime: Long = 0,
    val audioTrackSelection: String? = null,
    val closedCaptionsSelection: String? = null,
    val displayMode: Int = 0,
    val audioOffset: Long? = null,
    val userTvgId: String = "",
    val userTvgSourceType: Int? = null,
    val userTvgTimeOffset: Int? = null,
    val blockedTvgIds: String = "",
    val audioDecoderPriority: Int? = null,
    val videoDecoderPriority: Int? = null,
    val useExternalPlayer: Boolean? = null
)
