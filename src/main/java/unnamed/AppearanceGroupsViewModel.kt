/*
 * Holds one event stream for the group appearance screen; Event carries no data, so only the
 * arrival of one matters.
 */
package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model of the group appearance screen: each [Event] on [events] makes the screen refresh its
 * premium items.
 */
class AppearanceGroupsViewModel : ViewModel() {

    @JvmField val events = LiveEvent<Event>()

    /** Something that the screen's premium items depend on has changed. */
    class Event
}
