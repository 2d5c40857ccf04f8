/*
 * Forwards each Int argument to readBlobByte121 and returns its result.
 */
package ar.zalvilin.impacttv.player.ui

import ar.zalvilin.core.util.readBlobByte121 as f121

internal object BlobByteReader11 : (Int) -> Int {
    override fun invoke(p1: Int): Int {
        return f121(p1)
    }
}
