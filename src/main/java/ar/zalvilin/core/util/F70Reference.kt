/*
 * Wraps readBlobByte70 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F70Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte70(p1)
}
