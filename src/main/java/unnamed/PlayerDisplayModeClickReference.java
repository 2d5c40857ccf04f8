/*
 * Zero-argument function reference bound to a PlayerFragment. Invoking it calls the static
 * onDisplayModeClicked with that receiver and returns Unit, and the other overrides report the
 * target's name, owner and signature.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerDisplayModeClickReference extends FunctionReference implements Function0 {
    public PlayerDisplayModeClickReference(PlayerFragment playerFragment) {
        // The fragment becomes the bound receiver, and invoke casts it back to PlayerFragment.
        super(0, playerFragment);
    }

    @Override
    public final String getName() {
        return "onDisplayModeClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor for a member with no parameters and a void return.
        return "onDisplayModeClicked()V";
    }

    @Override
    public Object invoke() {
        PlayerFragment.onDisplayModeClicked((PlayerFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
