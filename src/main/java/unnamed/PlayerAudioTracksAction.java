/*
 * Wraps PlayerFragment.onAudioTracksClicked as a zero-argument Kotlin function bound to one
 * fragment, so it can be passed as a callback. getName, getOwner and getSignature describe the
 * target for Kotlin reflection and reference equality.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerAudioTracksAction extends FunctionReference implements Function0 {

    @Override
    public final String getName() {
        return "onAudioTracksClicked";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PlayerFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onAudioTracksClicked()V";
    }

    public PlayerAudioTracksAction(PlayerFragment owner) {
        super(0, owner);
    }

    @Override
    public Object invoke() {
        // The bound fragment is the receiver given to the constructor. The call's outcome is
        // discarded and Unit is returned, since Function0 must yield a value.
        PlayerFragment.onAudioTracksClicked((PlayerFragment)this.receiver);
        return Unit.INSTANCE;
    }
}
