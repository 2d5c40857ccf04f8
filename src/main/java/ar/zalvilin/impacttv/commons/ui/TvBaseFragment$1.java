/*
 * Wraps CommonUtilsKt.readBlobByte8 as a Kotlin Function1 from Int to Int, with reflection
 * metadata that names it f8 in the core_release package. TvBaseFragment uses the shared INSTANCE
 * for the base integrity test in openVerifiedExternal.
 */
package ar.zalvilin.impacttv.commons.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvBaseFragment$1 extends FunctionReference implements Function1 {
    public static final TvBaseFragment$1 INSTANCE = new TvBaseFragment$1();

    public TvBaseFragment$1() {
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
    public Object invoke(Object p1) {
        // The argument is unboxed through Number, so any boxed numeric type is accepted; a
        // non-number argument throws ClassCastException.
        return CommonUtilsKt.readBlobByte8(((Number) p1).intValue());
    }
}
