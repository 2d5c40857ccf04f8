/*
 * Wraps the core util function imported as f123 as a one-argument function reference: invoke
 * passes its argument's Int value to f123, and name, owner and signature describe that target for
 * reflection.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import ar.zalvilin.core.util.readBlobByte123 as f123
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object TvGuideSettingsFragment8 : kotlin.jvm.internal.FunctionReference(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // A null or non-Number argument makes the cast throw; a Long or Double is narrowed by
        // toInt.
        return f123((p1 as Number).toInt())
    }

    override val name: String get() {
        return "f123"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")
    }

    override fun getSignature(): String {
        return "f123(I)I"
    }
}
