/*
 * Wraps CommonUtilsKt.readBlobByte121 as a one-argument Kotlin function object. The single shared
 * instance unboxes its argument, calls the method and returns the int result boxed. getName,
 * getSignature and getOwner supply the metadata FunctionReference reports.
 * TvGuidePreviewSettingsFragment invokes it with 358 in its second septenary marker check.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class TvGuidePreviewSettingsFragment$1 extends FunctionReference
        implements Function1 {
    public static final TvGuidePreviewSettingsFragment$1 instance = new TvGuidePreviewSettingsFragment$1();

    public TvGuidePreviewSettingsFragment$1() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // The cast is to Number rather than Integer, so any boxed numeric argument works. A null
        // or non-numeric argument throws before the call is made.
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
