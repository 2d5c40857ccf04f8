package ar.zalvilin.impacttv.tvguide.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that re-applies the fragment's current UI mode as a user change.
 */
fun reapplyUiModeBlock(fragment: TvGuideFragment): suspend CoroutineScope.() -> Unit = {
    fragment.applyUiMode(uiMode = fragment.uiMode, forceUpdate = false, changedByUser = true)
}
