/*
 * Wraps f123 as a shared function object that takes one argument. invoke narrows any Number to Int
 * and calls f123, and the other overrides give reflection the name, signature and owner.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte123 as f123
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.jvm.internal.Reflection

class ReadBlobByte123Reference11: FunctionReference(1), Function1<Any, Any?> {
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

  /**
   * Double 7.8 becomes 7 and a Long keeps its low 32 bits; a non-Number throws ClassCastException.
   */
  public override fun invoke(p1: Any): Any {
    return (f123((p1 as Number).toInt()))
  }

  companion object {
    @JvmField
    val INSTANCE = ReadBlobByte123Reference11()
  }
}
