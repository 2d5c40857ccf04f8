/*
 * Wraps CommonUtilsKt.readBlobByte8 as a one-argument Kotlin function object, and BootReceiver
 * calls its shared INSTANCE with index 34 during the first sequence's bytesA check.
 */
package ar.zalvilin.impacttv.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class BootReceiver$1 extends FunctionReference implements Function1 {
    public static final BootReceiver$1 INSTANCE = new BootReceiver$1();

    public BootReceiver$1() {
        // Arity 1 matches Function1 and the single int in the reported signature.
        super(1);
    }

    @Override
    public final String getName() {
        return "f8";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f8(I)I";
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes through Number, so any boxed numeric type works; the int result is boxed back
        // for the caller, which unboxes it again.
        return CommonUtilsKt.readBlobByte8(((Number) obj).intValue());
    }
}
