/*
 * Zero-argument function reference bound to a PlayerFragment. invoke calls the fragment's instance
 * method enterPipMode and returns Unit, while the other overrides describe that member for Kotlin
 * reflection.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerEnterPipModeReference extends FunctionReference implements Function0 {
    public PlayerEnterPipModeReference(PlayerFragment playerFragment) {
        // Arity 0, with the fragment kept as the bound receiver.
        super(0, playerFragment);
    }

    @Override
    public final String getName() {
        return "enterPipMode";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        // Descriptor for a member with no parameters and a void return, matching getName.
        return "enterPipMode()V";
    }

    @Override
    public Object invoke() {
        ((PlayerFragment) this.receiver).enterPipMode();
        return Unit.INSTANCE;
    }
}
