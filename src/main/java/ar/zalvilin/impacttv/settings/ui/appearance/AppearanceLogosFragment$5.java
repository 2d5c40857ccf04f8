/*
 * Exposes CommonUtilsKt.readBlobByte8 through the Function1 interface, with reflection metadata
 * naming it f8.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class AppearanceLogosFragment$5 extends FunctionReference implements Function1 {
    /**
     * Callers can share this one instance rather than constructing new ones.
     */
    public static final AppearanceLogosFragment$5 instance = new AppearanceLogosFragment$5();

    public AppearanceLogosFragment$5() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The argument's Number.intValue is what gets passed, so 100L gives 100 and 0.5 gives 0.
        return CommonUtilsKt.readBlobByte8((((Number)value).intValue()));
    }

    @Override
    public final String getName() {
        return "f8";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // The owner is the CommonUtilsKt package facade from module core_release.
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f8(I)I";
    }
}
