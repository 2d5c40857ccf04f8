/*
 * Wraps readBlobByte58 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F58Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte58(p1)
}
