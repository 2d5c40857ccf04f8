/*
 * A shared, single-argument Kotlin function reference that forwards an int to
 * CommonUtilsKt.readBlobByte121. ChannelsListSettingsFragment uses it in the second pass of its
 * blob check, in place of the first-pass reference.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class ChannelsListSettingsFragment$2 extends FunctionReference implements Function1 {
   public static final ChannelsListSettingsFragment$2 INSTANCE = new ChannelsListSettingsFragment$2();

   public ChannelsListSettingsFragment$2() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The argument is unboxed through Number; a null argument throws NullPointerException and a
      // non-number throws ClassCastException.
      return CommonUtilsKt.readBlobByte121(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f121";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // Reports the Kotlin package facade of CommonUtilsKt in module core_release as the declaring
      // container.
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f121(I)I";
   }
}
