package ar.zalvilin.impacttv.settings.ui.appearance;

import ar.zalvilin.core.util.CommonUtilsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Reflection;

public final class GroupsSortingFragment$5 extends FunctionReference implements Function1 {
    public static final GroupsSortingFragment$5 INSTANCE = new GroupsSortingFragment$5();

    public GroupsSortingFragment$5() {
        super(1);
    }

    @Override
    public Object invoke(Object argument) {
        // Unboxes through Number.intValue, so a null or non-Number argument throws before the
        // call. The fragment's click handler passes 52 and adds 20 to a blob byte.
        return CommonUtilsKt.readBlobByte124(((Number) argument).intValue());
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
}
