/*
 * Wraps CommonUtilsKt.readBlobByte121 as a one-argument Kotlin function object, the same target as
 * the $1 and $6 references. Its shared instance unboxes the argument, calls the method and boxes
 * the int it returns. TvGuidePreviewSettingsFragment invokes it with 358 in the septenary check
 * that runs just before the switch's checked state is set.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvGuidePreviewSettingsFragment$2 extends FunctionReference
        implements Function1 {
    public static final TvGuidePreviewSettingsFragment$2 instance = new TvGuidePreviewSettingsFragment$2();

    public TvGuidePreviewSettingsFragment$2() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // intValue truncates a Long or Double argument to an int before the call. A null argument
        // throws.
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
