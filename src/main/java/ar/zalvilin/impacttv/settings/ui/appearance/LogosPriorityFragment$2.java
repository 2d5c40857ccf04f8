package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

/**
 * A singleton Kotlin function reference whose invoke unboxes its argument as an int and returns
 * readBlobByte124 of that int. getName, getOwner and getSignature supply the reference's
 * reflection metadata: the name f124, the CommonUtilsKt package and an int-to-int signature.
 * LogosPriorityFragment.onPreferenceTreeClick calls it with 52 and compares the result with a byte
 * read from sigBytes4.
 */
public final class LogosPriorityFragment$2 extends FunctionReference implements Function1 {
   public static final LogosPriorityFragment$2 instance = new LogosPriorityFragment$2();

   public LogosPriorityFragment$2() {
      super(1);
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

   @Override
   public Object invoke(Object p1) {
      return CommonUtilsKt.readBlobByte124(((Number) p1).intValue());
   }
}
