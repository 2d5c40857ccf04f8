package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte127 as f127

/**
 * Internal getter yielding a callable reference to the imported readBlobByte127.
 */
internal val f127Reference8 get() = ::f127
