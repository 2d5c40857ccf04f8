/*
 * Wraps one CommonUtilsKt function taking an int as a Kotlin Function1 so that
 * DaysToKeepTvGuideFragment can call it through invoke.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

/**
 * Function reference to {@link CommonUtilsKt#f124(int)}
 */
public final class DaysToKeepTvGuideFragment$1 extends FunctionReference implements Function1 {
    /**
     * A single shared instance, which the fragment reads directly instead of allocating a new one
     * per call.
     */
    public static final DaysToKeepTvGuideFragment$1 INSTANCE = new DaysToKeepTvGuideFragment$1();

    public DaysToKeepTvGuideFragment$1() {
        super(1);
    }

    @Override
    public final String getName() {
        return "f124";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // The owner is the Kotlin file class CommonUtilsKt, registered under the module name
        // shown.
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f124(I)I";
    }

    @Override
    public Object invoke(Object p1) {
        // The boxed argument is unboxed through Number to an int, and the int result is boxed back
        // into an Object.
        return CommonUtilsKt.readBlobByte124(((Number) p1).intValue());
    }
}
