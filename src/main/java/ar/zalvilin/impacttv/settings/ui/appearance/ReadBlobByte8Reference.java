/*
 * Wraps CommonUtilsKt.readBlobByte8 as a one-argument Kotlin function reference, shared through
 * the singleton INSTANCE. invoke converts its Number argument with intValue() and returns the
 * result as an Integer. getName, getSignature and getOwner describe the target function to Kotlin
 * reflection, using the CommonUtilsKt file facade as the owner.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.FunctionReference;

public final class ReadBlobByte8Reference extends FunctionReference implements Function1 {
    public static final ReadBlobByte8Reference INSTANCE = new ReadBlobByte8Reference();

    public ReadBlobByte8Reference() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return Integer.valueOf(CommonUtilsKt.readBlobByte8(((Number) obj).intValue()));
    }

    @Override
    public final String getName() {
        return "f8";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f8(I)I";
    }
}
