/*
 * Exposes the imported readBlobByte121 as an internal function reference through a getter.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte121 as f121

internal val f121Reference1 get() = ::f121
