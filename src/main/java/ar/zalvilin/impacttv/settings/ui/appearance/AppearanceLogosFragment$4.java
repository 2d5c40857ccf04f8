/*
 * Single-argument function object that unboxes its input and delegates to
 * CommonUtilsKt.readBlobByte123.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class AppearanceLogosFragment$4 extends FunctionReference implements Function1 {
    public static final AppearanceLogosFragment$4 instance = new AppearanceLogosFragment$4();

    public AppearanceLogosFragment$4() {
        // The arity passed to the FunctionReference base is 1, the number of invoke parameters.
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // Truncation by intValue turns 7.9 into 7, and a null argument throws NullPointerException
        // instead of reaching the call.
        return CommonUtilsKt.readBlobByte123((((Number)value).intValue()));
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
