/*
 * Wraps CommonUtilsKt.readBlobByte123 as a singleton one-argument Kotlin function reference:
 * invoke unboxes its Number argument to an int and boxes the result, while getName, getOwner and
 * getSignature supply the name, owning package and JVM signature that Kotlin reflection reads.
 */
package ar.zalvilin.impacttv.settings.ui.parentalcontrols;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class ParentalControlsSettingsFragment$9 extends FunctionReference implements Function1 {
   public static final ParentalControlsSettingsFragment$9 INSTANCE = new ParentalControlsSettingsFragment$9();

   public ParentalControlsSettingsFragment$9() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // A null argument fails here with NullPointerException and a non-Number one with
      // ClassCastException, before readBlobByte123 is reached.
      return CommonUtilsKt.readBlobByte123(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f123";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f123(I)I";
   }
}
