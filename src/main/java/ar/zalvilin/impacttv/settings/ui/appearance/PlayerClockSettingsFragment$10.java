package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f121(int)}.
 */
public final class PlayerClockSettingsFragment$10 extends s90 implements h90 {
    /**
     * Stateless shared singleton.
     */
    public static final PlayerClockSettingsFragment$10 INSTANCE = new PlayerClockSettingsFragment$10();

    public PlayerClockSettingsFragment$10() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // A long or double argument is narrowed by intValue(), dropping fraction or high bits
        // before f121 runs.
        return CommonUtilsKt.f121(((Number) o).intValue());
    }

    @Override
    public final String ؠ() {
        return "f121";
    }

    @Override
    public final ab0 ރ() {
        return ka0.֏(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String ޅ() {
        // Descriptor "(I)I" means int in, int out; keep it matching f121 and the name above.
        return "f121(I)I";
    }
}
