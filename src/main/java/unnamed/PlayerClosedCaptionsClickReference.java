/*
 * Zero-argument function reference bound to a PlayerFragment. invoke calls the static
 * onClosedCaptionsClicked with that receiver and returns Unit. The name, owner and signature
 * methods describe the target for Kotlin reflection.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerClosedCaptionsClickReference extends FunctionReference implements Function0 {
    public PlayerClosedCaptionsClickReference(PlayerFragment playerFragment) {
        // Arity 0, with the fragment stored as the bound receiver that invoke casts back.
        super(0, playerFragment);
    }

    @Override
    public final String getName() {
        return "onClosedCaptionsClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor for a member with no parameters and a void return, matching getName.
        return "onClosedCaptionsClicked()V";
    }

    @Override
    public Object invoke() {
        PlayerFragment.onClosedCaptionsClicked((PlayerFragment) this.receiver);
        return Unit.INSTANCE;
    }
}
