/*
 * Exposes f123 as an arity-one FunctionReference: invoke forwards the Int argument, and name,
 * signature and owner describe f123 for reflection.
 */
package ar.zalvilin.impacttv.commons.ui

import ar.zalvilin.core.util.readBlobByte123 as f123
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class PinDialogFunctionRef11 : FunctionReference(1), Function1<Int, Any?> {

    override fun invoke(p1: Int): Int {
        return f123(p1)
    }

    /**
     * Must match the name inside getSignature, since reference equality and toString read it.
     */
    override val name: String get() {
        return "f123"
    }

    override fun getSignature(): String {
        return "f123(I)I"
    }

    /**
     * Class.forName runs on every call and throws ClassNotFoundException if that class name stops
     * resolving.
     */
    override fun getOwner(): KDeclarationContainer {
        // The file facade class cannot be referenced directly from Kotlin source
        return Reflection.getOrCreateKotlinPackage(
            Class.forName("ar.zalvilin.core.util.CommonUtilsKt"),
            "core_release"
        )
    }

    companion object {
        @JvmField
        val INSTANCE = PinDialogFunctionRef11()
    }
}
