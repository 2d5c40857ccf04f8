/*
 * Lets f127 be used wherever a one-argument function is expected. invoke casts to Number,
 * truncates to Int and calls f127; the overrides supply reflection metadata.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte127 as f127
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.jvm.internal.Reflection

class ReadBlobByte127Reference25: FunctionReference(1), Function1<Any, Any?> {
  override fun getSignature(): String {
    return "f127(I)I"
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinPackage(
        Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")
  }

  override val name: String get() {
    return "f127"
  }

  /**
   * A non-Number argument throws ClassCastException; a Long keeps only its low 32 bits.
   */
  public override fun invoke(p1: Any): Any {
    return (f127((p1 as Number).toInt()))
  }

  companion object {
    @JvmField
    val INSTANCE = ReadBlobByte127Reference25()
  }
}
