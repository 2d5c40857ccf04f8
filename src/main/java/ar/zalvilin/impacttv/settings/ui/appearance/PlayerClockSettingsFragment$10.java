/*
 * Wraps CommonUtilsKt.readBlobByte121 as a one-argument Kotlin function value, with name, owner
 * and signature overrides for Kotlin reflection.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

/**
 * Function reference to {@code CommonUtilsKt.readBlobByte121(int)}.
 */
public final class PlayerClockSettingsFragment$10 extends FunctionReference implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final PlayerClockSettingsFragment$10 INSTANCE = new PlayerClockSettingsFragment$10();

    public PlayerClockSettingsFragment$10() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any Number is narrowed with intValue, so a Long 7 passes 7; null fails with a
        // NullPointerException.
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
        // Descriptor form: one int parameter and one int result.
        return "f121(I)I";
    }
}
