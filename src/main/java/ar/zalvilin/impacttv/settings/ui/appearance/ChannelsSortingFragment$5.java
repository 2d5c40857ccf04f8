/*
 * Kotlin function-reference object that wraps CommonUtilsKt.readBlobByte124 as a one-argument
 * Function1. ChannelsSortingFragment invokes it with index 52 when a sorting preference is clicked
 * and compares the result with a payload byte.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class ChannelsSortingFragment$5 extends FunctionReference implements Function1 {
    public static final ChannelsSortingFragment$5 INSTANCE = new ChannelsSortingFragment$5();

    public ChannelsSortingFragment$5() {
        // Arity 1 matches the single int parameter described by getSignature.
        super(1);
    }

    @Override
    public final String getName() {
        return "f124";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f124(I)I";
    }

    /**
     * Unboxes the Number argument to int and boxes the int result, so an argument that is not a
     * Number fails with ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return Integer.valueOf(CommonUtilsKt.readBlobByte124(((Number) obj).intValue()));
    }
}
