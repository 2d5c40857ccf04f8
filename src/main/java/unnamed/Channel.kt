package unnamed

/**
 * A channel as the player, the TV guide and search show it: the `channels` row with its display
 * name (custom name first), the catch-up that applies to it (the user's playlist setting, else the
 * channel's, else the playlist's) and the XMLTV channel bound to it ([epgId]),
 * with the flags and options the TV guide manages, and the sources of its logo (logo()).
 */
data class Channel(
    val id: Long,
    val playlistId: Long,
    val name: String,
    val url: String,
    val logo: String,
    val group: String,
    val epgId: Long?,
    val catchupType: CatchupType?,
    val catchupDays: Int?,
    val catchupSource: String?,
    val isFavorite: Boolean,
    val isVod: Boolean,
    val useExternalPlayer: Boolean?,
    val audioDecoderPriority: Int?,
    val videoDecoderPriority: Int?,
    val isBlocked: Boolean = false,
    val isVisible: Boolean = true,
    /** The user's shift of the guide for this channel, in minutes (null: none). */
    val userTvgTimeOffset: Int? = null,
    /** The XMLTV channel id the user assigned ("": none) and its source (0 main, 1 additional). */
    val userTvgId: String = "",
    val userTvgSourceType: Int? = null,
    /** The shift (seconds) of its playlist's catch-up times (Catch-up → time offset; 0: none). */
    val catchupTimeOffset: Int = 0,
    /** The playlist's logos priority (0: Appearance's) and the TV guide's icon of the channel ("": none); [logo] orders them. */
    val logosPriority: Int = 0,
    val tvgLogo: String = ""
)

/** The channel under the name search's current-program loader gives it. */
typealias ChannelItem = Channel

/** Whether the app's own player plays the channel (not one set to the external player). */
val Channel.isAvailable: Boolean get() = useExternalPlayer != true

/** The catch-up a channel turned on by itself plays from: none, it plays live (a program's info passes its own). */
val Channel.time: CatchupInfo? get() = null
