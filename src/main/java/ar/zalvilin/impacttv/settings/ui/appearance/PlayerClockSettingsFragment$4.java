package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f123(int)}.
 */
public final class PlayerClockSettingsFragment$4 extends s90 implements h90 {
    /**
     * Stateless singleton; identical in behaviour to the other f123 references here.
     */
    public static final PlayerClockSettingsFragment$4 INSTANCE = new PlayerClockSettingsFragment$4();

    public PlayerClockSettingsFragment$4() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // Null input throws NullPointerException; non-numeric input throws ClassCastException.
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
        // Must match the name "f123": int parameter, int return.
        return "f123(I)I";
    }
}
