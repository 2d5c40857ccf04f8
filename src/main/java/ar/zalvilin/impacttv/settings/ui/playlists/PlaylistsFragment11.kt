/*
 * Function value that hands its Int argument to f127 and returns the result.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import ar.zalvilin.core.util.readBlobByte127 as f127

val PlaylistsFragment11: (Int) -> Int =
    { seed -> f127(seed) }
