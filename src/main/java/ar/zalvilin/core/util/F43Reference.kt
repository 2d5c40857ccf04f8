/*
 * Wraps readBlobByte43 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F43Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte43(p1)
}
