/*
 * Kotlin function-reference object that wraps CommonUtilsKt.readBlobByte8 as a one-argument
 * Function1. ChannelsSortingFragment invokes it with index 34 and compares the result with a byte
 * of the primary array.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class ChannelsSortingFragment$1 extends FunctionReference implements Function1 {
    public static final ChannelsSortingFragment$1 INSTANCE = new ChannelsSortingFragment$1();

    public ChannelsSortingFragment$1() {
        // Arity 1 tells the Kotlin runtime that invoke takes exactly one argument.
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

    /**
     * Unboxes the Number argument to int and boxes the int result, so an argument that is not a
     * Number fails with ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return Integer.valueOf(CommonUtilsKt.readBlobByte8(((Number) obj).intValue()));
    }
}
