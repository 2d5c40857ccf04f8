/*
 * Function value that hands its Int argument to f8 and returns the result.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import ar.zalvilin.core.util.readBlobByte8 as f8

val PlaylistsFragment27: (Int) -> Int =
    { seed -> f8(seed) }
