/*
 * Subclasses supply compute(), and refresh() posts its result, so refresh may be called from any
 * thread.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** LiveData whose value is computed again by [refresh], through the runnable it keeps. */
abstract class RefreshableLiveData<T> : MutableLiveData<T>() {

    /** Computes the value to post; called on the thread that runs the refresh. */
    abstract fun compute(): T

    @Suppress("unused") // replaced by reflection in CommonUtilsKt.getSafeDistinct
    private var mRefreshRunnable: Runnable = Runnable { postValue(compute()) }

    /**
     * Runs on the caller's thread; an exception from compute() reaches the caller.
     */
    fun refresh() = mRefreshRunnable.run()
}
