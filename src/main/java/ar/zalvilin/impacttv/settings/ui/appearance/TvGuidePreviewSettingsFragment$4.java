/*
 * Wraps CommonUtilsKt.readBlobByte127 as a one-argument Kotlin function object. Its shared
 * instance unboxes the argument, calls the method and boxes the int result. The metadata methods
 * name the target "f127" with signature "f127(I)I". TvGuidePreviewSettingsFragment invokes it with
 * 44 in the tertiary marker check.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvGuidePreviewSettingsFragment$4 extends FunctionReference
        implements Function1 {
    public static final TvGuidePreviewSettingsFragment$4 instance = new TvGuidePreviewSettingsFragment$4();

    public TvGuidePreviewSettingsFragment$4() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The caller compares this result with the tertiary byte at 51, masked to 0..255, plus 82.
        // A stored byte of -1 therefore requires 337.
        return CommonUtilsKt.readBlobByte127(((Number) o).intValue());
    }

    @Override
    public final String getName() {
        return "f127";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f127(I)I";
    }
}
