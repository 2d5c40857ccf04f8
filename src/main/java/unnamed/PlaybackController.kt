/*
 * Holds a single pending channel selection: mapData replaces it with a new Selection, and the
 * player reads pendingSelection.
 */
package unnamed

/**
 * Hands a channel selection to the player: the host maps the picked channel, its group and the
 * catch-up window here before the player fragment reads it (PlayerFragment.updateChannel).
 */
object PlaybackController {

    // ---- player -------------------------------------------------------------------------------

    class Selection(val channelId: Long, val group: ChannelGroup, val catchup: CatchupInfo?)

    /** The selection that the active player has not taken yet. */
    @JvmStatic var pendingSelection: Selection? = null

    @JvmStatic
    fun mapData(channelId: Long, group: ChannelGroup, catchup: CatchupInfo?) {
        // A newer call overwrites a selection that has not been taken yet, so only the latest one
        // survives.
        pendingSelection = Selection(channelId, group, catchup)
    }
}
