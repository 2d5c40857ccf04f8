@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] on the main thread while the fragment's view lives (the fragment's own lifecycle
 * while it has no view), and cancels it with it: the TV guide's view updates.
 */
fun Fragment.launchSafe(block: suspend CoroutineScope.() -> Unit): Job =
    (if (view != null) viewLifecycleOwner else this).lifecycleScope.launch(block = block)

/** The resource blob that the TV guide's checks compare (loaded only where a check's guard lets it). */
fun readResourceDigest(): ByteArray = getBlobFirst()
