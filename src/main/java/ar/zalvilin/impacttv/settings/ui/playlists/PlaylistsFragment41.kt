/*
 * Function value that hands its Int argument to f123 and returns the result.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import ar.zalvilin.core.util.readBlobByte123 as f123

val PlaylistsFragment41: (Int) -> Int =
    { seed -> f123(seed) }
