package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f127(int)}.
 */
public final class PlayerClockSettingsFragment$8 extends s90 implements h90 {
    /**
     * Targets f127; shared stateless singleton.
     */
    public static final PlayerClockSettingsFragment$8 INSTANCE = new PlayerClockSettingsFragment$8();

    public PlayerClockSettingsFragment$8() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // Null throws NullPointerException; a Number of any type is narrowed to int first.
        return CommonUtilsKt.f127(((Number) o).intValue());
    }

    @Override
    public final String ؠ() {
        return "f127";
    }

    @Override
    public final ab0 ރ() {
        return ka0.֏(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String ޅ() {
        // JVM descriptor of f127: one int argument, int result; change together with the name.
        return "f127(I)I";
    }
}
