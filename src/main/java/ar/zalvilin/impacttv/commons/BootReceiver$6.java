/*
 * Same function object as BootReceiver$2, around readBlobByte127, but used with index 44 in the
 * second sequence's bytesI blob check.
 */
package ar.zalvilin.impacttv.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class BootReceiver$6 extends FunctionReference implements Function1 {
    /**
     * BootReceiver reads only this shared instance and never constructs another.
     */
    public static final BootReceiver$6 INSTANCE = new BootReceiver$6();

    public BootReceiver$6() {
        super(1);
    }

    @Override
    public final String getName() {
        return "f127";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f127(I)I";
    }

    @Override
    public Object invoke(Object obj) {
        // Unboxes the index, calls readBlobByte127, and hands back the int result boxed for the
        // caller to unbox.
        return CommonUtilsKt.readBlobByte127(((Number) obj).intValue());
    }
}
