/*
 * Turns f123 into a singleton value of type Function1, so callers can hold and pass the function
 * like any lambda.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte123 as f123
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object PlayerProgramsFragment14 : FunctionReference(1), Function1<Int, Any?> {
  override fun getOwner(): KDeclarationContainer =
      Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

  override val name: String get() = "f123"

  override fun getSignature(): String = "f123(I)I"

  /**
   * No extra logic: the argument reaches f123 unchanged and its result is returned as is.
   */
  public override fun invoke(p1: Int): Int = f123(p1)
}
