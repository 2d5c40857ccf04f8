package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;

public final class SkipStepFragment$3 extends FunctionReference implements Function1 {
   public static final SkipStepFragment$3 INSTANCE = new SkipStepFragment$3();

   public SkipStepFragment$3() {
      // One parameter, so arity 1.
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // intValue drops any fraction, so 2.9 becomes 2 before the call.
      return CommonUtilsKt.readBlobByte124(((Number)value).intValue());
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
