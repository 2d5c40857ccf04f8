/*
 * Reference object for f125 with arity 1; invoke forwards its argument to f125 and returns the
 * result.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte125 as f125
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object ProgramsAdapterF125 : FunctionReference(1), Function1<Int, Any?> {
  override fun getOwner(): KDeclarationContainer =
      Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

  /**
   * Reflection name; the owning class and signature are given by the neighbouring overrides.
   */
  override val name: String get() = "f125"

  override fun getSignature(): String = "f125(I)I"

  public override fun invoke(p1: Int): Int = f125(p1)
}
