/*
 * Wraps readBlobByte69 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F69Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte69(p1)
}
