/*
 * Singleton function value for readBlobByte91: invoke passes its Int to f91 and returns the result
 * unchanged, keeping nothing between calls.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte91 as f91
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ReadBlobByte91Ref45 : FunctionReference(1), Function1<Int, Any?> {
    override val name: String
        get() = "f91"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

    /**
     * The descriptor names f91 taking one int and returning an int.
     */
    override fun getSignature(): String = "f91(I)I"

    override fun invoke(i: Int): Int {
        return f91(i)
    }
}
