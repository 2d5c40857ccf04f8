/*
 * Wraps the imported f121 as a one-argument function object that also reports reflection data: the
 * name f121, the CommonUtilsKt package class as owner, and the signature f121(I)I.
 */
package ar.zalvilin.impacttv.search.ui

import ar.zalvilin.core.util.readBlobByte121 as f121
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object SearchFragment9 : FunctionReference(1), Function1<Any?, Any?> {
    /**
     * The argument must be a Number and is narrowed with toInt, so a Float 7.9 arrives as 7; null
     * or a non-number throws before f121 runs.
     */
    override operator fun invoke(p1: Any?): Any = f121((p1 as Number).toInt())

    override val name: String
        get() = "f121"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

    override fun getSignature(): String = "f121(I)I"
}
