/*
 * Wraps the one-argument int function CommonUtilsKt.readBlobByte123 as a Kotlin function
 * reference, shared through the single INSTANCE field so callers can invoke it as a Function1 and
 * also read its name, owner and signature.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class PlayerClockSizeFragment$1 extends FunctionReference implements Function1 {
   public static final PlayerClockSizeFragment$1 INSTANCE = new PlayerClockSizeFragment$1();

   public PlayerClockSizeFragment$1() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      // Casts the argument to Number and unboxes it, so any boxed numeric type is accepted and a
      // non-Number argument throws ClassCastException; the int result comes back boxed.
      return CommonUtilsKt.readBlobByte123(((Number) p1).intValue());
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
