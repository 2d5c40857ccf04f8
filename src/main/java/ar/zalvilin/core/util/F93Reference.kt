/*
 * Wraps readBlobByte93 as an (Int) -> Int object for callers.
 */
package ar.zalvilin.core.util

object F93Reference: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte93(p1)
}
