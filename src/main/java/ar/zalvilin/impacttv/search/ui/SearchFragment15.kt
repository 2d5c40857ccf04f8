/*
 * A two-argument function object that casts its arguments to Number and Rect, throwing on any
 * other type, and then always returns true.
 */
package ar.zalvilin.impacttv.search.ui

import android.graphics.Rect
import kotlin.jvm.internal.Lambda

object SearchFragment15 : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override operator fun invoke(p1: Any?, p2: Any?): Any {
        (p1 as Number).toInt()
        val outRect = p2 as Rect

        return true
    }
}
