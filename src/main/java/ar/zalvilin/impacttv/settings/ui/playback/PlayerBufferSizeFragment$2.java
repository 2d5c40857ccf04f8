package ar.zalvilin.impacttv.settings.ui.playback;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;

public final class PlayerBufferSizeFragment$2 extends FunctionReference implements Function1 {

    public static final PlayerBufferSizeFragment$2 INSTANCE = new PlayerBufferSizeFragment$2();

    public PlayerBufferSizeFragment$2() {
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
    public Object invoke(Object obj) {
        // The argument must be a Number; it is unboxed to int, and the result comes back as an
        // Object.
        return CommonUtilsKt.readBlobByte124(((Number) obj).intValue());
    }
}
