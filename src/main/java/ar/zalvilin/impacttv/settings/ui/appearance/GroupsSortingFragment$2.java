package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class GroupsSortingFragment$2 extends FunctionReference implements Function1 {
    public static final GroupsSortingFragment$2 INSTANCE = new GroupsSortingFragment$2();

    public GroupsSortingFragment$2() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        // Unboxes through Number.intValue, so a null or non-Number argument throws before the
        // call. GroupsSortingFragment passes 44 and compares the result with a blob byte plus 82.
        return CommonUtilsKt.readBlobByte127(((Number) argument).intValue());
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
}
