/*
 * Lets f8 be passed wherever a one-argument function is expected. invoke casts to Number,
 * truncates to Int and calls f8; the remaining overrides describe the reference to reflection.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte8 as f8
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.jvm.internal.Reflection

class ReadBlobByte8Reference24: FunctionReference(1), Function1<Any, Any?> {
  override fun getSignature(): String {
    return "f8(I)I"
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinPackage(
        Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")
  }

  override val name: String get() {
    return "f8"
  }

  /**
   * toInt truncates toward zero: -0.7 gives 0 and 3.2 gives 3 before f8 is called.
   */
  public override fun invoke(p1: Any): Any {
    return (f8((p1 as Number).toInt()))
  }

  companion object {
    @JvmField
    val INSTANCE = ReadBlobByte8Reference24()
  }
}
