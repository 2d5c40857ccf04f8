/*
 * Wraps readBlobByte20 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F20Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte20(p1)
}
