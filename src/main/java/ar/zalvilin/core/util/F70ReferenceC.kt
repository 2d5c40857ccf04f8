/*
 * Delegates to readBlobByte70, the same function F70Reference wraps.
 */
package ar.zalvilin.core.util

object F70ReferenceC: (Int) -> Int {
    override fun invoke(p1: Int) = readBlobByte70(p1)
}
