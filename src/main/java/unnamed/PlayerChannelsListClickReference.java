/*
 * Zero-argument function reference bound to a PlayerFragment. invoke calls the static
 * onChannelsListClicked with that receiver and returns Unit. getName, getOwner and getSignature
 * describe the referenced member to Kotlin reflection.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerChannelsListClickReference extends FunctionReference implements Function0 {
    public PlayerChannelsListClickReference(PlayerFragment playerFragment) {
        // Arity 0 and the fragment as the bound receiver. invoke reads the fragment back from
        // receiver.
        super(0, playerFragment);
    }

    @Override
    public final String getName() {
        return "onChannelsListClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        // JVM-style descriptor for a member with no parameters and a void return.
        return "onChannelsListClicked()V";
    }

    @Override
    public Object invoke() {
        PlayerFragment.onChannelsListClicked((PlayerFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
