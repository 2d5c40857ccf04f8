/*
 * Downloads url into file with the given user agent, then reports success to callback on the main
 * dispatcher.
 */
package ar.zalvilin.core.util

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadFileAsyncBlock(
    url: String,
    file: File,
    userAgent: String,
    callback: (Boolean) -> Unit
) {
    val result = downloadFile(url, file, userAgent)
    // Any non-null result from downloadFile counts as success.
    val success = result != null
    
    withContext(Dispatchers.Main) {
        callback(success)
    }
}
