/*
 * Same function object as BootReceiver$1, around readBlobByte8, but used by the second sequence's
 * bytesA check with index 34.
 */
package ar.zalvilin.impacttv.commons;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class BootReceiver$5 extends FunctionReference implements Function1 {
    public static final BootReceiver$5 INSTANCE = new BootReceiver$5();

    public BootReceiver$5() {
        // Arity 1 matches Function1 and the one int parameter the signature reports.
        super(1);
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

    @Override
    public Object invoke(Object obj) {
        // The Number cast lets any boxed numeric argument through; anything else fails with
        // ClassCastException before the call.
        return CommonUtilsKt.readBlobByte8(((Number) obj).intValue());
    }
}
