package ar.zalvilin.core.data.repositories;

import ar.zalvilin.core.util.CommonUtilsKt;

import unnamed.Function1;
import unnamed.FunctionReference;
import unnamed.KDeclarationContainer;
import unnamed.Reflection;

// Callable reference to CommonUtilsKt.f21.
public final class TvGuideWorker$8 extends FunctionReference implements Function1 {
    public static final TvGuideWorker$8 INSTANCE = new TvGuideWorker$8();

    public TvGuideWorker$8() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Number argument throws ClassCastException. A long is truncated to its low 32 bits
        // by intValue.
        return Integer.valueOf(CommonUtilsKt.f21(((Number) p1).intValue()));
    }

    @Override
    public final String getName() {
        return "f21";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f21(I)I";
    }
}
