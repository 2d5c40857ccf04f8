package ar.zalvilin.impacttv.player.ui.channels

import ar.zalvilin.core.util.CommonUtilsKt
import ar.zalvilin.core.util.f123
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Same target as PlayerProgramsFragment10: a reference to f123, kept as its own object for a
 * separate call site.
 */
internal object PlayerProgramsFragment14 : FunctionReference(1), Function1<Int, Int> {
  override fun getOwner(): KDeclarationContainer =
      Reflection.getOrCreateKotlinPackage(CommonUtilsKt::class.java, "core_release")

  override fun getName(): String = "f123"

  /**
   * Name and signature must match f123 in CommonUtilsKt, or reflection on this reference resolves
   * the wrong function.
   */
  override fun getSignature(): String = "f123(I)I"

  public override fun invoke(p1: Int): Int = f123(p1)
}
