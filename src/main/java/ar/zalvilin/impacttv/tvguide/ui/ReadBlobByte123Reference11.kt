package ar.zalvilin.impacttv.tvguide.ui

import ar.zalvilin.core.util.f123
import unnamed.Function1
import unnamed.FunctionReference
import unnamed.KDeclarationContainer
import unnamed.Reflection

/**
 * Function reference to f123 in CommonUtilsKt, with one Int parameter and an Int result.
 */
class ReadBlobByte123Reference11: FunctionReference(1), Function1 {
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
   * The argument must be a Number; fractions are truncated by toInt.
   */
  public override fun invoke(p1: Any): Any {
    return (f123((p1 as Number).toInt()))
  }

  companion object {
    @JvmField
    val INSTANCE = ReadBlobByte123Reference11()
  }
}
