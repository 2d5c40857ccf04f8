/*
 * Singleton reference to f121 that forwards each call and reports f121 with owner CommonUtilsKt.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte121 as f121
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object PlayerProgramsFragment5 : FunctionReference(1), Function1<Int, Any?> {
  /**
   * The owner is built on each call from a class lookup by name, so a missing class fails here,
   * not when the object is created.
   */
  override fun getOwner(): KDeclarationContainer =
      Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

  override val name: String get() = "f121"

  override fun getSignature(): String = "f121(I)I"

  public override fun invoke(p1: Int): Int = f121(p1)
}
