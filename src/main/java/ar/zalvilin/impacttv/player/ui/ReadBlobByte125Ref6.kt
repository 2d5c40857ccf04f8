/*
 * Function object of arity 1 that passes its Int argument to f125 and returns the Int result. For
 * reflection it reports name f125, owner CommonUtilsKt in module core_release, and signature
 * f125(I)I.
 */
package ar.zalvilin.impacttv.player.ui

import ar.zalvilin.core.util.readBlobByte125 as f125
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ReadBlobByte125Ref6 : FunctionReference(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Int {
        return f125(p1)
    }

    override val name: String
        get() = "f125"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(
            Class.forName("ar.zalvilin.core.util.CommonUtilsKt"),
            "core_release"
        )
    }

    override fun getSignature(): String {
        return "f125(I)I"
    }
}
