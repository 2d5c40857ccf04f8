package unnamed

import androidx.lifecycle.MutableLiveData

/** The state that a view model keeps for its screen; the screen observes it. */
open class StateLiveData<T> : MutableLiveData<T>()
