/*
 * Each invocation sets BootReceiverToggle.cacheValid to true; the object keeps no state of its
 * own.
 */
package ar.zalvilin.impacttv.tvguide.ui

import kotlin.jvm.internal.Lambda
import unnamed.AppSettingsCache as BootReceiverToggle

object EnableCacheValidLambda47 : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        BootReceiverToggle.cacheValid = true
    }
}
