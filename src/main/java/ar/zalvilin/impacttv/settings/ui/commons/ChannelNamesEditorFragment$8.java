/*
 * Shared Function1 reference that exposes CommonUtilsKt.readBlobByte121. invoke unboxes its
 * argument to int, calls the target and boxes the result. getName and getSignature report
 * f121(I)I, and getOwner names package core_release.
 */
package ar.zalvilin.impacttv.settings.ui.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class ChannelNamesEditorFragment$8 extends FunctionReference implements Function1 {
    public static final ChannelNamesEditorFragment$8 INSTANCE = new ChannelNamesEditorFragment$8();

    public ChannelNamesEditorFragment$8() {
        super(1);
    }

    @Override
    public final String getName() {
        return "f121";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // getOwner gives Kotlin reflection the package in which the target is looked up.
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f121(I)I";
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Number argument throws ClassCastException, and intValue narrows a Long or Double
        // before the call.
        return Integer.valueOf(CommonUtilsKt.readBlobByte121(((Number) obj).intValue()));
    }
}
