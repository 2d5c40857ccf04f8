/*
 * Wraps readBlobByte100 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F100Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte100(p1)
}
