package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

/**
 * Wraps CommonUtilsKt.readBlobByte123 as a one-argument Kotlin function reference held in the
 * shared singleton INSTANCE. getName, getSignature and getOwner supply reflection metadata. invoke
 * unboxes its Number argument to int and returns the boxed result. VideoDecoderPriorityFragment
 * calls it with 40 while refreshing the choice icons.
 */
public final class VideoDecoderPriorityFragment$2 extends FunctionReference implements Function1 {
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

    @Override
    public Object invoke(Object o) {
        return CommonUtilsKt.readBlobByte123(((Number) o).intValue());
    }
}
