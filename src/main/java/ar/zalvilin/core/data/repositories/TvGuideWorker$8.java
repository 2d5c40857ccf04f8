/*
 * Wraps CommonUtilsKt.readBlobByte21 as a stateless singleton Kotlin Function1. invoke unboxes a
 * Number to int, calls it and boxes the int result. The metadata methods report the name f21, the
 * CommonUtilsKt package in module core_release, and f21(I)I.
 */
package ar.zalvilin.core.data.repositories;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

// Callable reference to CommonUtilsKt.f21.
public final class TvGuideWorker$8 extends FunctionReference implements Function1 {
    public static final TvGuideWorker$8 INSTANCE = new TvGuideWorker$8();

    public TvGuideWorker$8() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Number argument throws ClassCastException and null throws NullPointerException.
        return Integer.valueOf(CommonUtilsKt.readBlobByte21(((Number) p1).intValue()));
    }

    @Override
    public final String getName() {
        return "f21";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f21(I)I";
    }
}
