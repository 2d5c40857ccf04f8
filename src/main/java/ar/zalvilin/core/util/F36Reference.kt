/*
 * Wraps readBlobByte36 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F36Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte36(p1)
}
