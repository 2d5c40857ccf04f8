/*
 * Wraps the core util function imported as f8 as a one-argument function reference: invoke passes
 * its argument's Int value to f8, and name, owner and signature describe that target for
 * reflection.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import ar.zalvilin.core.util.readBlobByte8 as f8
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object TvGuideSettingsFragment9 : kotlin.jvm.internal.FunctionReference(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A null or non-Number argument makes the cast throw; a Long or Double is narrowed by
        // toInt.
        return f8((p1 as Number).toInt())
    }

    override val name: String get() {
        return "f8"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")
    }

    override fun getSignature(): String {
        return "f8(I)I"
    }
}
