package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.KDeclarationContainer;
import unnamed.ClickCallback;
import unnamed.Reflection;
import unnamed.FunctionReference;

public final class VideoDecoderPriorityFragment$2 extends FunctionReference implements ClickCallback {
    public static final VideoDecoderPriorityFragment$2 INSTANCE = new VideoDecoderPriorityFragment$2();

    public VideoDecoderPriorityFragment$2() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getName() {
        return "f123";
    }

    @Override
    public final String getSignature() {
        return "f123(I)I";
    }

    /**
     * Unboxes the argument as a Number; anything else throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return CommonUtilsKt.f123(((Number) o).intValue());
    }
}
