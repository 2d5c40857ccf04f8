package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f123(int)}.
 */
public final class PlayerClockSettingsFragment$9 extends s90 implements h90 {
    /**
     * Yet another f123 reference; identity differs from the other f123 singletons.
     */
    public static final PlayerClockSettingsFragment$9 INSTANCE = new PlayerClockSettingsFragment$9();

    public PlayerClockSettingsFragment$9() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // intValue() truncates a fractional or wide Number; null throws NullPointerException.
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
        // Descriptor "(I)I" must stay aligned with the name "f123".
        return "f123(I)I";
    }
}
