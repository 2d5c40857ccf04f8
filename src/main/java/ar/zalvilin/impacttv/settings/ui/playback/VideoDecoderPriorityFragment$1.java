package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

/**
 * Wraps CommonUtilsKt.readBlobByte124 as a one-argument Kotlin function reference held in the
 * shared singleton INSTANCE. getName, getSignature and getOwner supply reflection metadata. invoke
 * unboxes its Number argument to int and returns the boxed result. VideoDecoderPriorityFragment
 * calls it with 52 when a preference is clicked.
 */
public final class VideoDecoderPriorityFragment$1 extends FunctionReference implements Function1 {
    public static final VideoDecoderPriorityFragment$1 INSTANCE = new VideoDecoderPriorityFragment$1();

    @Override
    public final String getName() {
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

    public VideoDecoderPriorityFragment$1() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        return CommonUtilsKt.readBlobByte124(((Number) o).intValue());
    }
}
