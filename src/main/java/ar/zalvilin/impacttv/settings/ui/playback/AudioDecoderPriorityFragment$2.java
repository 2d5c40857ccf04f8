package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ClickCallback;
import unnamed.FunctionReference;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;

public final class AudioDecoderPriorityFragment$2 extends FunctionReference implements ClickCallback {
    public static final AudioDecoderPriorityFragment$2 INSTANCE = new AudioDecoderPriorityFragment$2();

    @Override
    public final String getName() {
        // Function reference to CommonUtilsKt.f123 with signature (I)I, used by
        // updatePriorityPreferences.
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

    /**
     * Arity 1 matches the single int argument.
     */
    public AudioDecoderPriorityFragment$2() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the argument and boxes the int result. A non-Number argument throws
        // ClassCastException.
        return CommonUtilsKt.f123(((Number) obj).intValue());
    }
}
