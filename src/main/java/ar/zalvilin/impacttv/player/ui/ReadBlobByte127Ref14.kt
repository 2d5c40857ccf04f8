/*
 * Function object of arity 1 that passes its Int argument to f127 and returns the Int result. For
 * reflection it reports name f127, owner CommonUtilsKt in module core_release, and signature
 * f127(I)I.
 */
package ar.zalvilin.impacttv.player.ui

import ar.zalvilin.core.util.readBlobByte127 as f127
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ReadBlobByte127Ref14 : FunctionReference(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Int {
        return f127(p1)
    }

    override val name: String
        get() = "f127"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(
            Class.forName("ar.zalvilin.core.util.CommonUtilsKt"),
            "core_release"
        )
    }

    override fun getSignature(): String {
        return "f127(I)I"
    }
}
