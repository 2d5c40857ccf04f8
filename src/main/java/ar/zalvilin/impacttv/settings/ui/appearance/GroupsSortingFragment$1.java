package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class GroupsSortingFragment$1 extends FunctionReference implements Function1 {
    public static final GroupsSortingFragment$1 INSTANCE = new GroupsSortingFragment$1();

    public GroupsSortingFragment$1() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        // Unboxes through Number.intValue, so 34L acts like 34, and a null or non-Number argument
        // throws before the call. GroupsSortingFragment passes 34 here.
        return CommonUtilsKt.readBlobByte8(((Number) argument).intValue());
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
