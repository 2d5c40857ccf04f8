/*
 * Wraps each observer so that it fires only while a pending flag is raised, and setValue raises
 * that flag. The first delivery clears the flag, so a value reaches at most one observer call.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events: each value that is set or posted reaches the observer once, and
 * is not delivered again when a new view (after a rotation or a back step) starts observing.
 */
open class LiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // compareAndSet clears the flag as it delivers, so when LiveData replays the same value to
        // a newly started observer, the flag is already false and the replay is dropped.
        super.observe(owner, Observer { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        })
    }

    override fun setValue(value: T?) {
        // The flag is raised before super.setValue, which dispatches to active observers right
        // away, so they find it set.
        pending.set(true)
        super.setValue(value)
    }
}
