package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte123 as f123

/**
 * Package-internal property whose getter returns a reference to readBlobByte123.
 */
internal val f123Reference9 get() = ::f123
