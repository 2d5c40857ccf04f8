/*
 * Wraps CommonUtilsKt.readBlobByte23 as a stateless singleton Kotlin Function1. invoke unboxes a
 * Number to int, calls it and boxes the int result. The metadata methods report the name f23, the
 * CommonUtilsKt package in module core_release, and f23(I)I.
 */
package ar.zalvilin.core.data.repositories;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

// Callable reference to CommonUtilsKt.f23.
public final class TvGuideWorker$5 extends FunctionReference implements Function1 {
    /**
     * Holds no state, so this one instance can be shared by every caller.
     */
    public static final TvGuideWorker$5 INSTANCE = new TvGuideWorker$5();

    public TvGuideWorker$5() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return Integer.valueOf(CommonUtilsKt.readBlobByte23(((Number) p1).intValue()));
    }

    @Override
    public final String getName() {
        return "f23";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f23(I)I";
    }
}
