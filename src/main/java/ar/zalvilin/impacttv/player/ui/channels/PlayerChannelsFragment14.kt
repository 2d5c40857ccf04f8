/*
 * Exposes the imported readBlobByte8 as an internal function reference through a getter.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte8 as f8

internal val f8Reference14 get() = ::f8
