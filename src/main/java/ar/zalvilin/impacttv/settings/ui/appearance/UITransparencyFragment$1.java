/*
 * Wraps CommonUtilsKt.readBlobByte124 as a one-argument Kotlin function object, so the fragment
 * can call it through Function1 with a boxed int and get a boxed Integer back. The other overrides
 * only supply the name, owner and signature that reflection reports for the reference.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class UITransparencyFragment$1 extends FunctionReference implements Function1 {
    public static final UITransparencyFragment$1 INSTANCE = new UITransparencyFragment$1();

    public UITransparencyFragment$1() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a Number; any other type fails this cast. It is unboxed to int, and
        // the int result is boxed again.
        return Integer.valueOf(CommonUtilsKt.readBlobByte124(((Number) p1).intValue()));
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
