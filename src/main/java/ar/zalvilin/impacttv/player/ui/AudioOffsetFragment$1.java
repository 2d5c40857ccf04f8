/*
 * A single shared function object that passes an int to CommonUtilsKt.readBlobByte124 and returns
 * its result. It reports a Kotlin function-reference name, owner and signature for that target.
 * AudioOffsetFragment calls INSTANCE.invoke with a boxed Integer during its first integrity check.
 */
package ar.zalvilin.impacttv.player.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class AudioOffsetFragment$1 extends FunctionReference implements Function1 {

    public static final AudioOffsetFragment$1 INSTANCE =
            new AudioOffsetFragment$1();

    public AudioOffsetFragment$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number; a value of any other type fails the cast with
        // ClassCastException.
        return CommonUtilsKt.readBlobByte124(((Number) obj).intValue());
    }

    @Override
    public final String getName() {
        return "f124";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class,
                "core_release");
    }

    @Override
    public final String getSignature() {
        return "f124(I)I";
    }
}
