/*
 * Adapts the imported f122 to a one-argument function object; invoke passes the Int to f122 and
 * returns the Int it yields.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte122 as f122
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ReadBlobByte122Reference : FunctionReference(1), Function1<Int, Any?> {
    public override fun invoke(p1: Int): Int = f122(p1)

    public override val name: String
        get() = "f122"

    /**
     * The owner is looked up by class name on every call, so if that class is missing this call
     * throws ClassNotFoundException.
     */
    public override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

    public override fun getSignature(): String = "f122(I)I"
}
