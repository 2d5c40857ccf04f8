/*
 * Wraps CommonUtilsKt.readBlobByte127 as a Kotlin Function1 from Int to Int, with reflection
 * metadata that names it f127 in the core_release package. TvBaseFragment uses the shared INSTANCE
 * for the player integrity test in openVerifiedExternal.
 */
package ar.zalvilin.impacttv.commons.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvBaseFragment$2 extends FunctionReference implements Function1 {
    public static final TvBaseFragment$2 INSTANCE = new TvBaseFragment$2();

    public TvBaseFragment$2() {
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
    public Object invoke(Object p1) {
        // The argument is unboxed through Number, so any boxed numeric type is accepted; a
        // non-number argument throws ClassCastException.
        return CommonUtilsKt.readBlobByte127(((Number) p1).intValue());
    }
}
