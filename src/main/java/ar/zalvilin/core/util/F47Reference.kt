/*
 * Wraps readBlobByte47 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F47Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte47(p1)
}
