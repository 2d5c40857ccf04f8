/*
 * Wraps CommonUtilsKt.readBlobByte123 as a one-argument Kotlin function reference, shared through
 * the singleton INSTANCE. invoke unboxes the Number argument to an int and boxes the int result.
 * getName, getSignature and getOwner give reflection the function name, its JVM signature and the
 * file facade that owns it.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class ReadBlobByte123Alt extends FunctionReference implements Function1 {
    public static final ReadBlobByte123Alt INSTANCE = new ReadBlobByte123Alt();

    public ReadBlobByte123Alt() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return Integer.valueOf(CommonUtilsKt.readBlobByte123(((Number) obj).intValue()));
    }

    @Override
    public final String getName() {
        return "f123";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f123(I)I";
    }
}
