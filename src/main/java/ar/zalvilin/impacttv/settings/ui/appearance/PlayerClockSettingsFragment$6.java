package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f123(int)}.
 */
public final class PlayerClockSettingsFragment$6 extends s90 implements h90 {
    /**
     * One shared stateless instance; creating more adds nothing.
     */
    public static final PlayerClockSettingsFragment$6 INSTANCE = new PlayerClockSettingsFragment$6();

    public PlayerClockSettingsFragment$6() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // A null argument fails with NullPointerException before f123 runs.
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
        // Name and descriptor together identify f123 taking int and returning int.
        return "f123(I)I";
    }
}
