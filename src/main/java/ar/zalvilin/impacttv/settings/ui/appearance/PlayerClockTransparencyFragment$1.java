/*
 * Wraps CommonUtilsKt.readBlobByte123 as a singleton Kotlin function reference that takes one int
 * and returns an int. PlayerClockTransparencyFragment.onCreatePreferences calls it through
 * Function1.invoke, passing and receiving boxed values.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class PlayerClockTransparencyFragment$1 extends FunctionReference implements Function1 {
    /**
     * One shared instance; callers use INSTANCE and do not construct new ones.
     */
    public static final PlayerClockTransparencyFragment$1 INSTANCE = new PlayerClockTransparencyFragment$1();

    public PlayerClockTransparencyFragment$1() {
        // Arity 1 tells the Kotlin runtime that the referenced function takes one argument.
        super(1);
    }

    @Override
    public final String getName() {
        return "f123";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    public final String getSignature() {
        return "f123(I)I";
    }

    /**
     * The argument is cast to Number, so any boxed numeric type is accepted and anything else
     * throws ClassCastException. The int result is boxed again as an Integer.
     */
    public Object invoke(Object p1) {
        return Integer.valueOf(CommonUtilsKt.readBlobByte123(((Number) p1).intValue()));
    }
}
