/*
 * Function-reference object wrapping one int-to-int call into CommonUtilsKt.
 * AudioDecoderPriorityFragment's updatePriorityPreferences invokes the shared INSTANCE with a
 * boxed Integer. invoke unboxes it through Number and boxes the int result back.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class AudioDecoderPriorityFragment$2 extends FunctionReference implements Function1 {
    public static final AudioDecoderPriorityFragment$2 INSTANCE = new AudioDecoderPriorityFragment$2();

    @Override
    public final String getName() {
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

    public AudioDecoderPriorityFragment$2() {
        // Arity 1 matches the single boxed argument that invoke accepts.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return CommonUtilsKt.readBlobByte123(((Number) obj).intValue());
    }
}
