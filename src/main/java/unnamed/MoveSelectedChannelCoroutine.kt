/*
 * Only waits 100 milliseconds and does no moving itself.
 */
package unnamed

import kotlinx.coroutines.delay

suspend fun moveSelectedChannel() {
    delay(100)
}
