/*
 * Stateless object exposing readBlobByte127 as an (Int) -> Int function; name, owner and signature
 * describe that target, and invoke only forwards the argument.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte127 as f127
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ReadBlobByte127Ref53 : FunctionReference(1), Function1<Int, Any?> {
    override val name: String
        get() = "f127"

    /**
     * Class.forName throws if CommonUtilsKt cannot be loaded.
     */
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

    override fun getSignature(): String = "f127(I)I"

    override fun invoke(i: Int): Int {
        return f127(i)
    }
}
