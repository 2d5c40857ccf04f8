@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// Helpers that the settings screens call.

/** The fragment's arguments, stored under "args" (see [showDialog]). */
fun <T : Parcelable> Fragment.requireArgs(): T = getArgs()

/** Goes back one screen, unless the state is already saved (then nothing happens). */
fun FragmentManager.popBackStackSafe() {
    if (!isStateSaved) popBackStack()
}
fun FragmentManager.navigateBack() = popBackStackSafe()

/** Whether the device is an Amlogic / a Shield one, computed once (the playback fixes show on those). */
val amlogicDevice: Lazy<Boolean> = lazy { isAmlogicDevice }
val shieldDevice: Lazy<Boolean> = lazy { isShield }

/** The guard of the appearance screen's checks under this name (a debug build skips them). */
fun isTvModeEnabled(): Boolean = isTvModeEnabledFlag()

/** The licence checks of the appearance screens accept a purchase only where Google Play is installed. */
fun isExtendedCheckEnabled(): Boolean = isGooglePlayInstalled
fun isClockAvailable(): Boolean = isGooglePlayInstalled
