/*
 * Function object that forwards its single argument to CommonUtilsKt.readBlobByte127 and returns
 * that call's result.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class AppearanceLogosFragment$12 extends FunctionReference implements Function1 {
    /**
     * Static singleton, created once when the class loads and reused by callers.
     */
    public static final AppearanceLogosFragment$12 instance = new AppearanceLogosFragment$12();

    public AppearanceLogosFragment$12() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // Casting to Number first lets Integer, Long or Double arrive, and intValue keeps only the
        // integer part, so 9.99 gives 9.
        return CommonUtilsKt.readBlobByte127((((Number)value).intValue()));
    }

    @Override
    public final String getName() {
        return "f127";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f127(I)I";
    }
}
