package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f8(int)}.
 */
public final class PlayerClockSettingsFragment$7 extends s90 implements h90 {
    /**
     * Targets f8, unlike most neighbours that target f123.
     */
    public static final PlayerClockSettingsFragment$7 INSTANCE = new PlayerClockSettingsFragment$7();

    public PlayerClockSettingsFragment$7() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // Non-Number input throws ClassCastException; a long beyond int range is narrowed by
        // intValue().
        return CommonUtilsKt.f8(((Number) o).intValue());
    }

    @Override
    public final String ؠ() {
        return "f8";
    }

    @Override
    public final ab0 ރ() {
        return ka0.֏(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String ޅ() {
        // Keep matching the name "f8": int parameter, int result.
        return "f8(I)I";
    }
}
