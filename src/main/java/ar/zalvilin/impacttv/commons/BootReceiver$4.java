/*
 * Wraps CommonUtilsKt.readBlobByte121 as a one-argument Kotlin function object, and BootReceiver
 * calls its shared INSTANCE with index 358 while confirming the launch against the bytesK blob.
 */
package ar.zalvilin.impacttv.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class BootReceiver$4 extends FunctionReference implements Function1 {
    public static final BootReceiver$4 INSTANCE = new BootReceiver$4();

    public BootReceiver$4() {
        super(1);
    }

    @Override
    public final String getName() {
        return "f121";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // The owner is the Kotlin package facade of CommonUtilsKt in the module named
        // core_release.
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f121(I)I";
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes through Number, calls the function, and returns its int boxed as Integer.
        return CommonUtilsKt.readBlobByte121(((Number) obj).intValue());
    }
}
