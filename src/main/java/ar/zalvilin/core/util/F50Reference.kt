/*
 * Wraps readBlobByte50 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F50Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte50(p1)
}
