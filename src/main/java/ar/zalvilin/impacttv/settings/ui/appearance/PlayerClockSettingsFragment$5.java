package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f123(int)}.
 */
public final class PlayerClockSettingsFragment$5 extends s90 implements h90 {
    /**
     * Separate class for the same f123 reference, so instances are not equal by identity.
     */
    public static final PlayerClockSettingsFragment$5 INSTANCE = new PlayerClockSettingsFragment$5();

    public PlayerClockSettingsFragment$5() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // Unboxing via Number lets Integer, Long or Short through; wider values are truncated by
        // intValue().
        return CommonUtilsKt.f123(((Number) o).intValue());
    }

    @Override
    public final String ؠ() {
        return "f123";
    }

    @Override
    public final ab0 ރ() {
        return ka0.֏(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String ޅ() {
        // Descriptor "(I)I": single int in, int out.
        return "f123(I)I";
    }
}
