/*
 * Function object of arity 1 that passes its Int argument to f123 and returns the Int result. For
 * reflection it reports name f123, owner CommonUtilsKt in module core_release, and signature
 * f123(I)I.
 */
package ar.zalvilin.impacttv.player.ui

import ar.zalvilin.core.util.readBlobByte123 as f123
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ReadBlobByte123Ref18 : FunctionReference(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Int {
        return f123(p1)
    }

    override val name: String
        get() = "f123"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(
            Class.forName("ar.zalvilin.core.util.CommonUtilsKt"),
            "core_release"
        )
    }

    override fun getSignature(): String {
        return "f123(I)I"
    }
}
