package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.f123
import unnamed.Function1
import unnamed.FunctionReference
import unnamed.KDeclarationContainer
import unnamed.Reflection

/**
 * Another reference to f123, reporting the same owner, name and signature as the others.
 */
class ReadBlobByte123Reference21: FunctionReference(1), Function1 {
  override fun getSignature(): String {
    return "f123(I)I"
  }

  override fun getOwner(): KDeclarationContainer {
    return Reflection.getOrCreateKotlinPackage(
        Class.forName("ar.zalvilin.core.util.CommonUtilsKt"), "core_release")
  }

  override fun getName(): String {
    return "f123"
  }

  /**
   * Narrows any Number to Int before calling f123.
   */
  public override fun invoke(p1: Any): Any {
    return (f123((p1 as Number).toInt()))
  }

  companion object {
    @JvmField
    val INSTANCE = ReadBlobByte123Reference21()
  }
}
