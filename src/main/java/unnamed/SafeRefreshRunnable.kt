/*
 * Computes and posts on the thread that runs it; after an Exception, the LiveData keeps its
 * previous value.
 */
package unnamed

import timber.log.Timber

/** Refreshes a RefreshableLiveData, logging a failed computation instead of throwing it. */
class SafeRefreshRunnable<T>(private val liveData: RefreshableLiveData<T>) : Runnable {
    override fun run() {
        try {
            liveData.postValue(liveData.compute())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
