/*
 * Wraps CommonUtilsKt.readBlobByte123 as a one-argument Kotlin function object, and BootReceiver
 * calls its shared INSTANCE with index 40 when the first sequence rechecks the bytesJ blob.
 */
package ar.zalvilin.impacttv.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class BootReceiver$3 extends FunctionReference implements Function1 {
    public static final BootReceiver$3 INSTANCE = new BootReceiver$3();

    public BootReceiver$3() {
        super(1);
    }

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
        // Reports one int parameter and an int result, which matches the unboxing and boxing done
        // in invoke.
        return "f123(I)I";
    }

    @Override
    public Object invoke(Object obj) {
        // The boxed index from the caller is turned into an int, passed through, and the int
        // result comes back boxed.
        return CommonUtilsKt.readBlobByte123(((Number) obj).intValue());
    }
}
