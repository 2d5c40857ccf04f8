package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ClickCallback;
import unnamed.FunctionReference;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;

public final class AppearanceLogosFragment$12 extends FunctionReference implements ClickCallback {
    /**
     * The class holds no state, so every caller shares this one instance.
     */
    public static final AppearanceLogosFragment$12 instance = new AppearanceLogosFragment$12();

    public AppearanceLogosFragment$12() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // Null or non-Number input throws here; a Double of 3.5 becomes 3.
        return CommonUtilsKt.f127((((Number)value).intValue()));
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
        // This must agree with getName and invoke: one int in, one int out.
        return "f127(I)I";
    }
}
