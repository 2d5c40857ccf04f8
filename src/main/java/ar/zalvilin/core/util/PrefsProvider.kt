/*
 * Exposes getCachedValue as a no-argument function object returning Any?.
 */
package ar.zalvilin.core.util

object PrefsProvider: () -> Any? {
    override fun invoke(): Any? = getCachedValue()
}
