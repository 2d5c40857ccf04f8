/*
 * Wraps CommonUtilsKt.readBlobByte124 as a Kotlin function reference: one shared Function1 object
 * whose overrides report its reflective name, owner package and int-to-int signature.
 */
package ar.zalvilin.impacttv.player.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class DisplayModeFragment$1 extends FunctionReference implements Function1 {
    public static final DisplayModeFragment$1 INSTANCE = new DisplayModeFragment$1();

    public DisplayModeFragment$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number, or the cast throws ClassCastException. The int result is
        // boxed as an Integer.
        return Integer.valueOf(CommonUtilsKt.readBlobByte124(((Number) obj).intValue()));
    }

    @Override
    public final String getName() {
        return "f124";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f124(I)I";
    }
}
