/*
 * Launches the backup and restore coroutines on Dispatchers.IO in viewModelScope, so they stop if
 * the view model is cleared. It gives them two Results streams for their outcomes. The fragment
 * observes events for the backup and state for the restore, and reads only the success flag of
 * each.
 */
package ar.zalvilin.impacttv.settings.ui.general

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.GeneralSettingsBackupCoroutine
import unnamed.GeneralSettingsRestoreDataCoroutine
import unnamed.LiveEvent

/** The general settings' view model: it backs the settings up to a file and restores them from one. */
class GeneralSettingsViewModel : ViewModel() {

    /** The backup's result, once. */
    @JvmField val events = Results<Event>()

    /** The restore's result, once. */
    @JvmField val state = Results<GeneralSettingsState>()

    /** Writes the settings as the file [name] into the folder [uri] (GeneralSettingsBackupCoroutine). */
    @Suppress("UNCHECKED_CAST")
    fun backupData(name: String, uri: Uri) {
        // The coroutine object is passed as the launch block. It receives this view model so that
        // it can post its result.
        viewModelScope.launch(Dispatchers.IO, block = GeneralSettingsBackupCoroutine(this, name, uri, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Restores the settings from the backup file at [path] (GeneralSettingsRestoreDataCoroutine). */
    @Suppress("UNCHECKED_CAST")
    fun restoreDataPhase1(path: String) {
        viewModelScope.launch(Dispatchers.IO, block = GeneralSettingsRestoreDataCoroutine(this, path, null) as suspend CoroutineScope.() -> Unit)
    }

    /** One-off results that the coroutines hand over from a background thread. */
    class Results<T> : LiveEvent<T>() {
        /**
         * Both emit and post call postValue, which may be called off the main thread. If several
         * values are posted before the main thread runs, only the last one is delivered.
         */
        fun emit(value: T) = postValue(value)
        fun post(value: T) = postValue(value)
    }

    sealed class Event {
        class BackupDataResult(@JvmField val success: Boolean) : Event()
    }

    sealed class GeneralSettingsState {
        class RestoreResult(@JvmField val success: Boolean) : GeneralSettingsState()
    }
}
