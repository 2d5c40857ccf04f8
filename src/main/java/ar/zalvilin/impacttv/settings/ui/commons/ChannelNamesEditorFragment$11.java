/*
 * Shared Function1 reference around CommonUtilsKt.readBlobByte123. Calls through invoke unbox an
 * int argument, forward it to the target and box the int it returns. getName and getSignature
 * report f123 with signature f123(I)I, and getOwner points to package core_release.
 */
package ar.zalvilin.impacttv.settings.ui.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class ChannelNamesEditorFragment$11 extends FunctionReference implements Function1 {
    public static final ChannelNamesEditorFragment$11 INSTANCE = new ChannelNamesEditorFragment$11();

    public ChannelNamesEditorFragment$11() {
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
        return "f123(I)I";
    }

    @Override
    public final Object invoke(Object obj) {
        // Casting to Number accepts any boxed numeric type; intValue narrows it to int, and a
        // non-Number throws ClassCastException.
        return Integer.valueOf(CommonUtilsKt.readBlobByte123(((Number) obj).intValue()));
    }
}
