/*
 * Wraps the imported f8 as a one-argument function object that also reports reflection data: the
 * name f8, the CommonUtilsKt package class as owner, and the signature f8(I)I.
 */
package ar.zalvilin.impacttv.search.ui

import ar.zalvilin.core.util.readBlobByte8 as f8
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object SearchFragment6 : FunctionReference(1), Function1<Any?, Any?> {
    /**
     * Casts the argument to Number and narrows it with toInt, so a Double 1.5 arrives as 1; null
     * or a non-number throws before f8 runs.
     */
    override operator fun invoke(p1: Any?): Any = f8((p1 as Number).toInt())

    override val name: String
        get() = "f8"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

    override fun getSignature(): String = "f8(I)I"
}
