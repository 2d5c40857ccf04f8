/*
 * Function object of arity 1 that passes its Int argument to f8 and returns the Int result. For
 * reflection it reports name f8, owner CommonUtilsKt in module core_release, and signature f8(I)I.
 */
package ar.zalvilin.impacttv.player.ui

import ar.zalvilin.core.util.readBlobByte8 as f8
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ReadBlobByte8Ref13 : FunctionReference(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Int {
        return f8(p1)
    }

    override val name: String
        get() = "f8"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(
            Class.forName("ar.zalvilin.core.util.CommonUtilsKt"),
            "core_release"
        )
    }

    override fun getSignature(): String {
        return "f8(I)I"
    }
}
