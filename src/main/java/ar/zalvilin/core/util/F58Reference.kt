package ar.zalvilin.core.util

/**
 * Wraps f58 so it can be passed where an (Int) -> Int is expected.
 */
object F58Reference: (Int) -> Int {
    override fun invoke(p1: Int) = f58(p1)
}
