/*
 * Lets f121 be passed wherever a Function1 is expected. invoke casts to Number, truncates to Int
 * and returns f121's result; reflection reads the name, signature and owner from the overrides.
 */
package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.readBlobByte121 as f121
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.jvm.internal.Reflection

class ReadBlobByte121Reference17: FunctionReference(1), Function1<Any, Any?> {
  override fun getSignature(): String {
    return "f121(I)I"
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinPackage(
        Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")
  }

  override val name: String get() {
    return "f121"
  }

  /**
   * Any argument that is not a Number fails the cast with ClassCastException before f121 runs.
   */
  public override fun invoke(p1: Any): Any {
    return (f121((p1 as Number).toInt()))
  }

  companion object {
    @JvmField
    val INSTANCE = ReadBlobByte121Reference17()
  }
}
