/*
 * Function reference bound to one PlayerFragment that calls its onToggleFavoriteClicked. invoke
 * runs the method on the stored receiver. getName, getOwner and getSignature describe that target
 * to Kotlin reflection.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class ToggleFavoriteFunction extends FunctionReference implements Function0 {
    public ToggleFavoriteFunction(PlayerFragment playerFragment) {
        // 0 is the arity, matching Function0, and the fragment becomes the bound receiver that
        // invoke casts back.
        super(0, playerFragment);
    }

    @Override
    public Object invoke() {
        PlayerFragment.onToggleFavoriteClicked((PlayerFragment) this.receiver);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onToggleFavoriteClicked";
    }

    @Override
    public final KClass getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        // This is a JVM-style method descriptor: no parameters and a void return.
        return "onToggleFavoriteClicked()V";
    }
}
