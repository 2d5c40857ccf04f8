package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.DeclarationOwner;
import unnamed.FunctionRef;
import unnamed.ReflectionLookup;
import unnamed.UnaryFunction;

/**
 * Reference to f123 taking and returning an int, shared through a single instance.
 */
public final class SkipStepFragment$6 extends FunctionRef implements UnaryFunction {
   public static final SkipStepFragment$6 INSTANCE = new SkipStepFragment$6();

   public SkipStepFragment$6() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The argument must be a Number; it is narrowed to int before the call.
      return CommonUtilsKt.f123(((Number)value).intValue());
   }

   @Override
   public final String getName() {
      return "f123";
   }

   @Override
   public final DeclarationOwner getOwner() {
      // Owner and signature describe the referenced function for reflection.
      return ReflectionLookup.packageOwner(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f123(I)I";
   }
}
