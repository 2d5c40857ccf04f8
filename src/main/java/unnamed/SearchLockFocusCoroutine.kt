/*
 * After half a second, sets channelsEnabled to false on the search fragment.
 */
package unnamed

import ar.zalvilin.impacttv.search.ui.SearchFragment
import kotlinx.coroutines.delay

suspend fun lockFocus(searchFragment: SearchFragment) {
    delay(500)
    searchFragment.channelsEnabled = false
}
