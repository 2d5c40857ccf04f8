/*
 * Wraps readBlobByte94 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F94Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte94(p1)
}
