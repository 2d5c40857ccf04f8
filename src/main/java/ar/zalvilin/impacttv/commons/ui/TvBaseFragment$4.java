/*
 * Wraps CommonUtilsKt.readBlobByte121 as a Kotlin Function1 from Int to Int, with reflection
 * metadata that names it f121 in the core_release package. TvBaseFragment uses the shared INSTANCE
 * for the PIN integrity test in openVerifiedExternal.
 */
package ar.zalvilin.impacttv.commons.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvBaseFragment$4 extends FunctionReference implements Function1 {
    public static final TvBaseFragment$4 INSTANCE = new TvBaseFragment$4();

    public TvBaseFragment$4() {
        super(1);
    }

    @Override
    public final String getName() {
        return "f121";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f121(I)I";
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is unboxed through Number, so any boxed numeric type is accepted; a
        // non-number argument throws ClassCastException.
        return CommonUtilsKt.readBlobByte121(((Number) p1).intValue());
    }
}
