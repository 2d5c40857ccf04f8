/*
 * Singleton function value for readBlobByte92: invoke hands its Int argument straight to f92 and
 * returns that Int, with no state of its own.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte92 as f92
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ReadBlobByte92Ref46 : FunctionReference(1), Function1<Int, Any?> {
    override val name: String
        get() = "f92"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

    /**
     * JVM descriptor: one int parameter, int result.
     */
    override fun getSignature(): String = "f92(I)I"

    override fun invoke(i: Int): Int {
        return f92(i)
    }
}
