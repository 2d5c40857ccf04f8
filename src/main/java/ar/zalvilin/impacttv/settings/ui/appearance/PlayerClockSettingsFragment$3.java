package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f123(int)}.
 */
public final class PlayerClockSettingsFragment$3 extends s90 implements h90 {
    /**
     * Same target as $1 and $2, but a separate class and instance.
     */
    public static final PlayerClockSettingsFragment$3 INSTANCE = new PlayerClockSettingsFragment$3();

    public PlayerClockSettingsFragment$3() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // Accepts any Number; a double like 2.9 is passed to f123 as 2 by intValue().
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
        // JVM descriptor for a method taking int and returning int.
        return "f123(I)I";
    }
}
