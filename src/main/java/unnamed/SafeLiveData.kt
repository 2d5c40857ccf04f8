/*
 * Passes values to observers only when they differ from the current one, comparing with equals().
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** Follows a source LiveData but passes a value on only when it differs from the last one. */
class SafeLiveData<T>(source: LiveData<T>) : MediatorLiveData<T>() {
    /**
     * Lets the first value through even when it is null and would otherwise equal the unset value.
     */
    private var hasValue = false

    init {
        addSource(source) { value ->
            if (!hasValue || value != this.value) {
                hasValue = true
                this.value = value
            }
        }
    }
}
