package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ClickCallback;
import unnamed.DeclarationOwner;
import unnamed.FunctionRef;
import unnamed.ReflectionSupport;

/**
 * Callable wrapper around CommonUtilsKt.f124. The constructor passes 1, matching its one int
 * argument.
 */
public final class LogosPriorityFragment$2 extends FunctionRef implements ClickCallback {
   public static final LogosPriorityFragment$2 instance = new LogosPriorityFragment$2();

   public LogosPriorityFragment$2() {
      super(1);
   }

   @Override
   public final String getName() {
      return "f124";
   }

   @Override
   public final DeclarationOwner getOwner() {
      return ReflectionSupport.packageOf(CommonUtilsKt.class, "core_release");
   }

   @Override
   public final String getSignature() {
      return "f124(I)I";
   }

   @Override
   public Object invoke(Object p1) {
      // The argument must be a Number, or the cast throws. The result is boxed back into an
      // Object.
      return CommonUtilsKt.f124(((Number) p1).intValue());
   }
}
