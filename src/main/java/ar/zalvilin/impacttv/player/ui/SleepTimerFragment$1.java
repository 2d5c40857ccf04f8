/*
 * Wraps CommonUtilsKt.readBlobByte123 as a single Kotlin function reference that takes one integer
 * and returns its result, shared through INSTANCE. SleepTimerFragment invokes it with 40 and
 * compares the returned number against a byte of the integrity blob.
 */
package ar.zalvilin.impacttv.player.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class SleepTimerFragment$1 extends FunctionReference implements Function1 {
   public static final SleepTimerFragment$1 INSTANCE = new SleepTimerFragment$1();

   public SleepTimerFragment$1() {
      super(1);
   }

   @Override
   public Object invoke(Object p1) {
      // The argument must be a Number; any other object raises ClassCastException before the call.
      return CommonUtilsKt.readBlobByte123(((Number) p1).intValue());
   }

   @Override
   public final String getName() {
      return "f123";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // getName, getOwner and getSignature only supply reflection metadata, and invoke does not
      // use them.
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f123(I)I";
   }
}
