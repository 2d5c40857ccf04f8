/*
 * Wraps readBlobByte99 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F99Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte99(p1)
}
