/*
 * Wraps CommonUtilsKt.readBlobByte123 as a one-argument Kotlin function value, with name, owner
 * and signature overrides for Kotlin reflection.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

/**
 * Function reference to {@code CommonUtilsKt.readBlobByte123(int)}.
 */
public final class PlayerClockSettingsFragment$4 extends FunctionReference implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final PlayerClockSettingsFragment$4 INSTANCE = new PlayerClockSettingsFragment$4();

    public PlayerClockSettingsFragment$4() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any Number is narrowed with intValue, so a Double 1.5 passes 1; a non-Number fails the
        // cast.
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
        // Descriptor form: one int parameter and one int result.
        return "f123(I)I";
    }
}
