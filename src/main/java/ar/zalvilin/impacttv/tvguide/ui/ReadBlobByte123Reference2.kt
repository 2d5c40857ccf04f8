/*
 * Wraps f123 so that it can be passed where a one-argument function is expected; invoke forwards
 * the Int and returns the Int result.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte123 as f123
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ReadBlobByte123Reference2 : FunctionReference(1), Function1<Int, Any?> {
    public override fun invoke(p1: Int): Int = f123(p1)

    public override val name: String
        get() = "f123"

    /**
     * The owner is resolved from the class name each time, and that lookup throws if the class is
     * not present.
     */
    public override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

    public override fun getSignature(): String = "f123(I)I"
}
