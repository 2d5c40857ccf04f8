package ar.zalvilin.impacttv.player.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ClickCallback;
import unnamed.FunctionReference;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;

/**
 * Singleton function reference to CommonUtilsKt.f123, which takes and returns an int.
 */
public final class SleepTimerFragment$1 extends FunctionReference implements ClickCallback {
   public static final SleepTimerFragment$1 INSTANCE = new SleepTimerFragment$1();

   public SleepTimerFragment$1() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      return CommonUtilsKt.f123(((Number) p1).intValue());
   }

   @Override
   public final String getName() {
      return "f123";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // Owner metadata points at the package holding CommonUtilsKt, under the module name
      // "core_release".
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f123(I)I";
   }
}
