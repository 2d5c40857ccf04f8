/*
 * Looks up the channel by id on the IO dispatcher, then opens it in the search fragment, passing
 * the catchup info when there is any.
 */
package unnamed

import ar.zalvilin.impacttv.search.ui.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun turnOnChannel(
    scope: CoroutineScope,
    fragment: SearchFragment,
    channel: Channel,
    catchupInfo: CatchupInfo?,
    openCatchup: Boolean
) {
    val channelId = channel.id
    val dbChannel = withContext(Dispatchers.IO) {
        loadChannel(channelId)
    }
    // If the scope was cancelled during the lookup, or no channel was found, nothing is opened.
    if (scope.isActive) {
        dbChannel?.let {
            if (catchupInfo == null) {
                fragment.openItem(it, openCatchup)
            } else {
                fragment.openItem(it, catchupInfo, openCatchup)
            }
        }
    }
}
