/*
 * Wraps CommonUtilsKt.readBlobByte8 as a one-argument Kotlin function object. Its shared instance
 * unboxes an integer argument, calls the method and returns the int result boxed. getName,
 * getSignature and getOwner describe the target for FunctionReference.
 * TvGuidePreviewSettingsFragment invokes it with 34 in the primary marker check.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvGuidePreviewSettingsFragment$3 extends FunctionReference
        implements Function1 {
    public static final TvGuidePreviewSettingsFragment$3 instance = new TvGuidePreviewSettingsFragment$3();

    public TvGuidePreviewSettingsFragment$3() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The argument is the same index whose byte the caller has just compared. The returned int
        // is then compared with a masked byte from the primary array plus 29.
        return CommonUtilsKt.readBlobByte8(((Number) o).intValue());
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
}
