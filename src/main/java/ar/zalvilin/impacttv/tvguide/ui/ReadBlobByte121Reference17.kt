package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.f121
import unnamed.Function1
import unnamed.FunctionReference
import unnamed.KDeclarationContainer
import unnamed.Reflection

/**
 * Another reference to f121, reporting the same owner, name and signature as the others.
 */
class ReadBlobByte121Reference17: FunctionReference(1), Function1 {
  override fun getSignature(): String {
    return "f121(I)I"
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinPackage(
        Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")
  }

  override fun getName(): String {
    return "f121"
  }

  /**
   * Narrows any Number to Int, so 7.5 becomes 7.
   */
  public override fun invoke(p1: Any): Any {
    return (f121((p1 as Number).toInt()))
  }

  companion object {
    @JvmField
    val INSTANCE = ReadBlobByte121Reference17()
  }
}
