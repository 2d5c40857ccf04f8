/*
 * Callable reference to f127: invoke forwards the Int unchanged and returns f127's result, while
 * the overrides give reflection the name and owner.
 */
package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.readBlobByte127 as f127
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object PlayerProgramsFragment13 : FunctionReference(1), Function1<Int, Any?> {
  /**
   * Class.forName throws ClassNotFoundException if CommonUtilsKt cannot be loaded.
   */
  override fun getOwner(): KDeclarationContainer =
      Reflection.getOrCreateKotlinPackage(Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")

  override val name: String get() = "f127"

  override fun getSignature(): String = "f127(I)I"

  public override fun invoke(p1: Int): Int = f127(p1)
}
