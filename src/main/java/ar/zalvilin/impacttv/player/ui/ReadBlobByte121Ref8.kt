/*
 * Function object of arity 1 that passes its Int argument to f121 and returns the Int result. For
 * reflection it reports name f121, owner CommonUtilsKt in module core_release, and signature
 * f121(I)I.
 */
package ar.zalvilin.impacttv.player.ui

import ar.zalvilin.core.util.readBlobByte121 as f121
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ReadBlobByte121Ref8 : FunctionReference(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Int {
        return f121(p1)
    }

    override val name: String
        get() = "f121"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(
            Class.forName("ar.zalvilin.core.util.CommonUtilsKt"),
            "core_release"
        )
    }

    override fun getSignature(): String {
        return "f121(I)I"
    }
}
