/*
 * Wraps CommonUtilsKt.readBlobByte123 as a one-argument Kotlin function object. Its shared
 * instance unboxes the argument, calls the method and boxes the returned int. The metadata methods
 * identify the target for FunctionReference. TvGuidePreviewSettingsFragment invokes it with 40 in
 * the quinary marker check.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvGuidePreviewSettingsFragment$5 extends FunctionReference
        implements Function1 {
    public static final TvGuidePreviewSettingsFragment$5 instance = new TvGuidePreviewSettingsFragment$5();

    public TvGuidePreviewSettingsFragment$5() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The caller compares this result with the quinary byte at 46, masked to 0..255, plus 92.
        // A stored byte of 0 therefore requires exactly 92.
        return CommonUtilsKt.readBlobByte123(((Number) o).intValue());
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
}
