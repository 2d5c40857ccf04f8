/*
 * Starts the log upload on the IO dispatcher in the view model's scope, so the upload is cancelled
 * when the view model is cleared, and reports SUCCESS or ERROR through events.
 */
package ar.zalvilin.impacttv.settings.ui.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.LiveEvent
import unnamed.SendLogsCoroutine

/** The about screen's view model: it sends the app's log (SendLogsCoroutine) and tells how it went. */
class AboutSettingsViewModel : ViewModel() {

    /** The send-logs result, once. */
    @JvmField val events = Events()

    /** Uploads the log with the app's [versionCode]. */
    @Suppress("UNCHECKED_CAST")
    fun sendLogs(versionCode: Int) {
        viewModelScope.launch(Dispatchers.IO, block = SendLogsCoroutine(this, versionCode, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Results that the coroutine hands over from a background thread. */
    class Events : LiveEvent<Event.Type>() {
        /**
         * postValue lets the coroutine on the IO thread hand its result to observers on the main
         * thread.
         */
        fun send(type: Event.Type) = postValue(type)
    }

    class Event {
        enum class Type { SUCCESS, ERROR }
    }
}
