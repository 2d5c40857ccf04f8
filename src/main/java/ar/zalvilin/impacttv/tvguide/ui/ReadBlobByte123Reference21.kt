/*
 * Adapts f123 into a Function1 with one shared INSTANCE. invoke converts its Number argument to
 * Int and returns f123's result; the metadata overrides name f123 and its owner.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte123 as f123
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.jvm.internal.Reflection

class ReadBlobByte123Reference21: FunctionReference(1), Function1<Any, Any?> {
  override fun getSignature(): String {
    return "f123(I)I"
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinPackage(
        Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")
  }

  override val name: String get() {
    return "f123"
  }

  public override fun invoke(p1: Any): Any {
    return (f123((p1 as Number).toInt()))
  }

  companion object {
    @JvmField
    val INSTANCE = ReadBlobByte123Reference21()
  }
}
