package unnamed

import androidx.lifecycle.MutableLiveData

/** A stream of events that a view model posts and its screen observes. */
open class EventStream<T> : MutableLiveData<T>()
