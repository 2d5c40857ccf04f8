/*
 * A shared, single-argument Kotlin function reference that forwards an int to
 * CommonUtilsKt.readBlobByte123, with overrides that report the reference's name, owner and JVM
 * signature for reflection.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class AppearanceSettingsFragment$4 extends FunctionReference implements Function1 {
   public static final AppearanceSettingsFragment$4 INSTANCE = new AppearanceSettingsFragment$4();

   public AppearanceSettingsFragment$4() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The argument is unboxed through Number, so any boxed numeric type is accepted. A null
      // argument throws NullPointerException, and a non-number throws ClassCastException.
      return CommonUtilsKt.readBlobByte123(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f123";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // Reports the Kotlin package facade of CommonUtilsKt in module core_release as the declaring
      // container.
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f123(I)I";
   }
}
