/*
 * Wraps CommonUtilsKt.readBlobByte124 as a singleton one-argument Kotlin function reference;
 * PinInputMethodFragment calls it with 52 in the click-time stored-blob check, and the other
 * overrides give the name, owner package and JVM signature that Kotlin reflection reads.
 */
package ar.zalvilin.impacttv.settings.ui.parentalcontrols;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class PinInputMethodFragment$2 extends FunctionReference implements Function1 {
   public static final PinInputMethodFragment$2 INSTANCE = new PinInputMethodFragment$2();

   public PinInputMethodFragment$2() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The boxed argument is unboxed to int, so a null or non-Number value throws before the
      // call.
      return CommonUtilsKt.readBlobByte124(((Number) value).intValue());
   }

   @Override
   public final String getName() {
      return "f124";
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f124(I)I";
   }
}
