package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ClickCallback;
import unnamed.DeclarationContainer;
import unnamed.FunctionRefBase;
import unnamed.ReflectionLookup;

/**
 * Single-argument function reference to CommonUtilsKt.f123, used by the first blob check in
 * PlayerBufferSizeFragment to compute the expected value.
 */
public final class PlayerBufferSizeFragment$1 extends FunctionRefBase implements ClickCallback {

    public static final PlayerBufferSizeFragment$1 INSTANCE = new PlayerBufferSizeFragment$1();

    public PlayerBufferSizeFragment$1() {
        // Arity 1, which matches the single int parameter named in getSignature.
        super(1);
    }

    @Override
    public final String getName() {
        return "f123";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ReflectionLookup.packageOf(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f123(I)I";
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the argument as a Number; a non-numeric argument throws ClassCastException.
        return CommonUtilsKt.f123(((Number) obj).intValue());
    }
}
