/*
 * Application subclass whose only own work is pointing the global uiNavigator at
 * AppNavigator.INSTANCE at construction, before any lifecycle callback runs.
 */
package ar.zalvilin.impacttv

import ar.zalvilin.core.BaseTvPlayerApplication
import unnamed.AppNavigator
import unnamed.uiNavigator

/**
 * The application class that the manifest names. Everything it does comes from
 * BaseTvPlayerApplication, whose initAppSettings casts the application to this class.
 */
class TvPlayerApplication : BaseTvPlayerApplication() {
    init {
        // The shared UI code reaches the app's screens through the global navigator.
        uiNavigator = AppNavigator.INSTANCE
    }
}
