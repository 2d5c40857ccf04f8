package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.ab0;
import unnamed.h90;
import unnamed.ka0;
import unnamed.s90;

/**
 * Function reference to {@code CommonUtilsKt.f123(int)}.
 */
public final class PlayerClockSettingsFragment$1 extends s90 implements h90 {
    /**
     * Stateless, so one shared instance serves every use.
     */
    public static final PlayerClockSettingsFragment$1 INSTANCE = new PlayerClockSettingsFragment$1();

    public PlayerClockSettingsFragment$1() {
        super(1);
    }

    @Override
    public Object ؠ(Object o) {
        // Unboxes through Number, so any boxed numeric type is accepted; a null argument throws
        // NullPointerException and a non-Number throws ClassCastException.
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
        // JVM descriptor: one int parameter, int result; must stay in step with the name "f123".
        return "f123(I)I";
    }
}
