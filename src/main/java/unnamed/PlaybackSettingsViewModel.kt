/*
 * Holds one event stream that the playback settings screen observes to redraw its items.
 */
package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model of the playback settings screen: [changes] tells the screen to refresh its items
 * (their summaries, and which premium items are enabled).
 */
class PlaybackSettingsViewModel : ViewModel() {

    /** A change that the playback items show. */
    class Change

    /**
     * Each emitted Change only signals a refresh and carries no data.
     */
    @JvmField val changes = EventStream<Change>()
}
