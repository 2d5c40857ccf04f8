package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.DeclarationOwner;
import unnamed.FunctionRef;
import unnamed.ReflectionLookup;
import unnamed.UnaryFunction;

/**
 * Reference to f127 taking and returning an int, shared through a single instance.
 */
public final class SkipStepFragment$9 extends FunctionRef implements UnaryFunction {
   public static final SkipStepFragment$9 INSTANCE = new SkipStepFragment$9();

   public SkipStepFragment$9() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      // The argument must be a Number; it is narrowed to int before the call.
      return CommonUtilsKt.f127(((Number)value).intValue());
   }

   @Override
   public final String getName() {
      return "f127";
   }

   @Override
   public final DeclarationOwner getOwner() {
      // Owner and signature describe the referenced function for reflection.
      return ReflectionLookup.packageOwner(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f127(I)I";
   }
}
