/*
 * Wraps CommonUtilsKt.readBlobByte127 as a one-argument Kotlin function object, and BootReceiver
 * calls its shared INSTANCE with index 44 in the first sequence's bytesI blob check.
 */
package ar.zalvilin.impacttv.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class BootReceiver$2 extends FunctionReference implements Function1 {
    /**
     * BootReceiver only ever uses this one shared instance.
     */
    public static final BootReceiver$2 INSTANCE = new BootReceiver$2();

    public BootReceiver$2() {
        super(1);
    }

    @Override
    public final String getName() {
        return "f127";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f127(I)I";
    }

    @Override
    public Object invoke(Object obj) {
        // A non-numeric argument fails the Number cast with ClassCastException, and a null one
        // throws NullPointerException at intValue().
        return CommonUtilsKt.readBlobByte127(((Number) obj).intValue());
    }
}
