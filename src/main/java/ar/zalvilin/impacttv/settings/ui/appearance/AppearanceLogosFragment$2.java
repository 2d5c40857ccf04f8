/*
 * Function object wrapping CommonUtilsKt.readBlobByte8, which converts its boxed argument to an
 * int before calling.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class AppearanceLogosFragment$2 extends FunctionReference implements Function1 {
    /**
     * Preallocated singleton, built during class initialization.
     */
    public static final AppearanceLogosFragment$2 instance = new AppearanceLogosFragment$2();

    public AppearanceLogosFragment$2() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // intValue narrows the Number, so 65L passes 65 and 6.8 passes 6; null fails before the
        // call.
        return CommonUtilsKt.readBlobByte8((((Number)value).intValue()));
    }

    @Override
    public final String getName() {
        return "f8";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // Declares the owning container as the CommonUtilsKt package facade in module
        // core_release.
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f8(I)I";
    }
}
