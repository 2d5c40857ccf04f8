/*
 * Wraps the one-argument function CommonUtilsKt.readBlobByte124 as a Kotlin function reference
 * held in a singleton. Callers invoke it through Function1 with a boxed number and get the result
 * back as an Object.
 */
package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class ReadBlobByte124 extends FunctionReference implements Function1 {

    public static final ReadBlobByte124 INSTANCE = new ReadBlobByte124();

    public ReadBlobByte124() {
        // Arity 1 matches the single argument that invoke unpacks.
        super(1);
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


    @Override
    public Object invoke(Object p1) {
        // The argument is unboxed through Number, so any numeric box works; a non-number throws
        // ClassCastException.
        return CommonUtilsKt.readBlobByte124(((Number) p1).intValue());
    }
}
