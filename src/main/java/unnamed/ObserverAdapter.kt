/*
 * Adapts a plain function to a LiveData Observer, so each emitted value is passed straight to it.
 */
package unnamed

import androidx.lifecycle.Observer

/** An Observer that hands each value to [function] (UpdateAppActivity's download handler). */
class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = function(value)
}
