/*
 * Exposes CommonUtilsKt.readBlobByte8 as a singleton Kotlin function reference that takes one Int
 * and returns an Int. The fragment calls INSTANCE.invoke with a byte index and compares the result
 * with a value derived from IntegrityState primary bytes.
 */
package ar.zalvilin.impacttv.unlock.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class UnlockPremiumFragment$2 extends FunctionReference implements Function1 {
   public static final UnlockPremiumFragment$2 INSTANCE = new UnlockPremiumFragment$2();

   public UnlockPremiumFragment$2() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // Unboxes any Number argument to int, so an Integer or a Long both work; a non-Number
      // argument throws ClassCastException.
      return CommonUtilsKt.readBlobByte8(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f8";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f8(I)I";
   }
}
