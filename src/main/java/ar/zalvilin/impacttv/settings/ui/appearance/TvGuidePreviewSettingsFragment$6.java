/*
 * Wraps CommonUtilsKt.readBlobByte121 as a one-argument Kotlin function object, the same target as
 * $1 and $2. Its shared instance unboxes the argument, calls the method and boxes the int result.
 * TvGuidePreviewSettingsFragment invokes it with 358 in the first septenary marker check, the one
 * that gates the preview-enabled decision.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvGuidePreviewSettingsFragment$6 extends FunctionReference
        implements Function1 {
    public static final TvGuidePreviewSettingsFragment$6 instance = new TvGuidePreviewSettingsFragment$6();

    public TvGuidePreviewSettingsFragment$6() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The caller compares this result with the septenary byte at 361, masked to 0..255, plus
        // 12. A stored byte of -1 therefore requires 267.
        return CommonUtilsKt.readBlobByte121(((Number) o).intValue());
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
}
