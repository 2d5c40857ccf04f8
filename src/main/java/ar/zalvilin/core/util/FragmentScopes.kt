@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] on the main thread for as long as the fragment's view lives (the fragment's own
 * lifecycle while it has no view); it is cancelled with it.
 */
fun Fragment.launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
    (if (view != null) viewLifecycleOwner else this).lifecycleScope.launch(block = block)
