package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ClickCallback;
import unnamed.DeclarationContainer;
import unnamed.FunctionRefBase;
import unnamed.ReflectionLookup;

/**
 * Single-argument function reference to CommonUtilsKt.f124, used by the blob check in
 * onPreferenceTreeClick to compute the expected value.
 */
public final class PlayerBufferSizeFragment$2 extends FunctionRefBase implements ClickCallback {

    public static final PlayerBufferSizeFragment$2 INSTANCE = new PlayerBufferSizeFragment$2();

    public PlayerBufferSizeFragment$2() {
        // Arity 1, which matches the single int parameter named in getSignature.
        super(1);
    }

    @Override
    public final String getName() {
        return "f124";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ReflectionLookup.packageOf(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f124(I)I";
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the argument as a Number; a non-numeric argument throws ClassCastException.
        return CommonUtilsKt.f124(((Number) obj).intValue());
    }
}
