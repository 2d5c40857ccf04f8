package ar.zalvilin.impacttv.player.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class PlayerFragment$u786$u58f$7 extends FunctionReference implements Function1 {
    public static final PlayerFragment$u786$u58f$7 INSTANCE = new PlayerFragment$u786$u58f$7();

    public PlayerFragment$u786$u58f$7() {
        super(1);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "f127";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "f127(I)I";
    }

    /**
     * Unboxes the argument through Number.intValue, so an Integer 7 arrives as int 7, and a
     * non-Number argument throws ClassCastException; the int result is boxed again.
     */
    @Override
    public Object invoke(Object p1) {
        return Integer.valueOf(CommonUtilsKt.readBlobByte127(((Number) p1).intValue()));
    }
}
