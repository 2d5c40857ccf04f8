package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class GroupsSortingFragment$3 extends FunctionReference implements Function1 {
    public static final GroupsSortingFragment$3 INSTANCE = new GroupsSortingFragment$3();

    public GroupsSortingFragment$3() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        // Unboxes through Number.intValue, so a null or non-Number argument throws before the
        // call. The fragment's first snapshot step passes 40 here and adds 92 to a blob byte.
        return CommonUtilsKt.readBlobByte123(((Number) argument).intValue());
    }

    @Override
    public final String getName() {
        return "f123";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(CommonUtilsKt.class, "core_release");
    }

    @Override
    public final String getSignature() {
        return "f123(I)I";
    }
}
