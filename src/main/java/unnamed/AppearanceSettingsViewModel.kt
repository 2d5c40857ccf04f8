/*
 * Holds a Unit state stream that the appearance settings screen observes; only each change
 * matters, never its value.
 */
package unnamed

import androidx.lifecycle.ViewModel

/**
 * View model of the appearance settings screen: each change of [uiState] makes the screen refresh
 * its premium items.
 */
class AppearanceSettingsViewModel : ViewModel() {

    @JvmField val uiState = StateLiveData<Unit>()
}
