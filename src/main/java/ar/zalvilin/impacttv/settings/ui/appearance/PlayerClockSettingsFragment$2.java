package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f123(int)}.
 */
public final class PlayerClockSettingsFragment$2 extends s90 implements h90 {
    public static final PlayerClockSettingsFragment$2 INSTANCE = new PlayerClockSettingsFragment$2();

    public PlayerClockSettingsFragment$2() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // Null throws NullPointerException and a non-Number throws ClassCastException before f123
        // is reached.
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
        // Descriptor pairs with the name "f123": one int argument, int result.
        return "f123(I)I";
    }
}
