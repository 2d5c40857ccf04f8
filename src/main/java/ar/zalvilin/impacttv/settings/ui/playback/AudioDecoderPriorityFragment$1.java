package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ClickCallback;
import unnamed.FunctionReference;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;

public final class AudioDecoderPriorityFragment$1 extends FunctionReference implements ClickCallback {
    public static final AudioDecoderPriorityFragment$1 INSTANCE = new AudioDecoderPriorityFragment$1();

    @Override
    public final String getName() {
        // Name and signature describe the Kotlin function reference CommonUtilsKt.f124 taking an
        // int and returning an int.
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

    /**
     * Arity 1 matches the single int argument.
     */
    public AudioDecoderPriorityFragment$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the argument and boxes the int result. A non-Number argument throws
        // ClassCastException.
        return CommonUtilsKt.f124(((Number) obj).intValue());
    }
}
