/*
 * Waits 100 milliseconds, then selects the given source id, passed as a string, in the fragment.
 */
package unnamed

import ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideSourcesFragment
import kotlinx.coroutines.delay

private suspend fun updateSources(fragment: TvGuideSourcesFragment, sourceId: Long) {
    delay(100)
    fragment.selectSource(sourceId.toString())
}
