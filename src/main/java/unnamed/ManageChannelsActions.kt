/*
 * Coroutine bodies that set or clear one boolean column on every channel of a group. Each mode
 * class fixes the column name, and setVsReset chooses between set and clear. Running the body
 * makes a single ChannelRepository.setFlagForGroup call with those three values.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The set-all / reset-all actions of the TV guide's management modes (ManageChannelsConfirmationDialog
 * launches them on IO): each sets or clears one flag of every channel of [group] (hidden ones too).
 */
abstract class SetFlagForGroupAction(
    private val column: String,
    private val group: ChannelGroup,
    private val setVsReset: Boolean
) : suspend CoroutineScope.() -> Unit {
    /**
     * The whole work is the repository call, and its result is the result of the action.
     */
    override suspend fun invoke(scope: CoroutineScope) = ChannelRepository.setFlagForGroup(column, group, setVsReset)
}

/** Favourites mode: all channels favourite, or none. */
class ModeTwoAction(group: ChannelGroup, setVsReset: Boolean, continuation: Continuation<*>?) :
    SetFlagForGroupAction("is_favorite", group, setVsReset)

/** Lock mode: all channels locked, or none. */
class ModeThreeAction(group: ChannelGroup, setVsReset: Boolean, continuation: Continuation<*>?) :
    SetFlagForGroupAction("is_blocked", group, setVsReset)

/** Visibility mode: all channels shown, or all hidden. */
class ModeFourAction(group: ChannelGroup, setVsReset: Boolean, continuation: Continuation<*>?) :
    SetFlagForGroupAction("is_visible", group, setVsReset)
