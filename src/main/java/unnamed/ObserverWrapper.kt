/*
 * Adapts a function to a LiveData Observer. Each value triggers the function, and its return value
 * is discarded.
 */
package unnamed

import androidx.lifecycle.Observer

/** An Observer that hands each value to [block] (a function reference of the observing screen). */
class ObserverWrapper(private val block: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        block(value)
    }
}
