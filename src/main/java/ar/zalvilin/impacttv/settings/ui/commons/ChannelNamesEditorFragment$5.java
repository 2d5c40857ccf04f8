/*
 * Shared Kotlin function reference that wraps CommonUtilsKt.readBlobByte8 as a Function1. invoke
 * unboxes the argument to int, passes it on and returns the boxed int result. Its reflective
 * metadata names f8, with signature f8(I)I, in package core_release.
 */
package ar.zalvilin.impacttv.settings.ui.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class ChannelNamesEditorFragment$5 extends FunctionReference implements Function1 {
    public static final ChannelNamesEditorFragment$5 INSTANCE = new ChannelNamesEditorFragment$5();

    public ChannelNamesEditorFragment$5() {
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
    public final Object invoke(Object obj) {
        // The cast to Number throws ClassCastException for any other type, and intValue narrows
        // wider numbers before the call.
        return Integer.valueOf(CommonUtilsKt.readBlobByte8(((Number) obj).intValue()));
    }
}
