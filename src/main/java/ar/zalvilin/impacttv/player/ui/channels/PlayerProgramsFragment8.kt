package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.CommonUtilsKt
import ar.zalvilin.core.util.f8
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Same target as PlayerProgramsFragment12: a reference to f8, kept as its own object for a
 * separate call site.
 */
internal object PlayerProgramsFragment8 : FunctionReference(1), Function1<Int, Int> {
  override fun getOwner(): KDeclarationContainer =
      Reflection.getOrCreateKotlinPackage(CommonUtilsKt::class.java, "core_release")

  override fun getName(): String = "f8"

  /**
   * Name and signature must match f8 in CommonUtilsKt, or reflection on this reference resolves
   * the wrong function.
   */
  override fun getSignature(): String = "f8(I)I"

  public override fun invoke(p1: Int): Int = f8(p1)
}
