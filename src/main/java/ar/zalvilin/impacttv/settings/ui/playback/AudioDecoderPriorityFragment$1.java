/*
 * Function-reference object wrapping one int-to-int call into CommonUtilsKt. The click check in
 * AudioDecoderPriorityFragment invokes the shared INSTANCE with a boxed Integer. invoke unboxes it
 * through Number, passes the int on and boxes the int result back as an Object.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class AudioDecoderPriorityFragment$1 extends FunctionReference implements Function1 {
    public static final AudioDecoderPriorityFragment$1 INSTANCE = new AudioDecoderPriorityFragment$1();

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

    public AudioDecoderPriorityFragment$1() {
        // Arity 1 matches the single boxed argument that invoke accepts.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return CommonUtilsKt.readBlobByte124(((Number) obj).intValue());
    }
}
