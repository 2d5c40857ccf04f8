/*
 * Singleton function value for readBlobByte123: invoke hands its Int argument straight to f123 and
 * returns that Int, with no state of its own.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte123 as f123
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ReadBlobByte123Ref42 : FunctionReference(1), Function1<Int, Any?> {
    override val name: String
        get() = "f123"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

    /**
     * JVM descriptor: one int parameter, int result.
     */
    override fun getSignature(): String = "f123(I)I"

    override fun invoke(i: Int): Int {
        return f123(i)
    }
}
