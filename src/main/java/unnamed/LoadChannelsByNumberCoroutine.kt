/*
 * Looks up a channel by its typed number through the player view model.
 */
package unnamed

suspend fun loadChannelsByNumber(
    vm: PlayerViewModel,
    numberString: String
) =
    vm.findChannelByNumber(numberString)
