/*
 * Shared Function1 reference for CommonUtilsKt.readBlobByte123. invoke unboxes its argument to
 * int, forwards it to the target and boxes the result. The metadata methods describe the target as
 * f123(I)I, owned by package core_release.
 */
package ar.zalvilin.impacttv.settings.ui.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class ChannelNamesEditorFragment$3 extends FunctionReference implements Function1 {
    public static final ChannelNamesEditorFragment$3 INSTANCE = new ChannelNamesEditorFragment$3();

    public ChannelNamesEditorFragment$3() {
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
        // A non-Number argument throws ClassCastException, and values beyond int range are
        // narrowed by intValue.
        return Integer.valueOf(CommonUtilsKt.readBlobByte123(((Number) obj).intValue()));
    }
}
