package ar.zalvilin.impacttv.player.ui;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class PlayerFragment$95 extends FunctionReference implements Function1 {
    public static final PlayerFragment$95 INSTANCE = new PlayerFragment$95();

    public PlayerFragment$95() {
        super(1);
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getName() {
        return "f121";
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override // kotlin.jvm.internal.CallableReference
    public final String getSignature() {
        return "f121(I)I";
    }

    /**
     * Unboxes the argument through Number.intValue, so an Integer 7 arrives as int 7, and a
     * non-Number argument throws ClassCastException; the int result is boxed again.
     */
    @Override
    public Object invoke(Object p1) {
        return Integer.valueOf(CommonUtilsKt.readBlobByte121(((Number) p1).intValue()));
    }
}
