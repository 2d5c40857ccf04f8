/*
 * Function reference that, when invoked with no arguments, calls
 * PlayerFragment.onAudioOffsetClicked on the receiver fragment and returns Unit. getName, getOwner
 * and getSignature describe the referenced member for reflection and reference comparison, so they
 * must match the real method.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

final public class PlayerAudioOffsetFunction extends FunctionReference implements Function0
{
	public PlayerAudioOffsetFunction(PlayerFragment receiver) { super(0, receiver); }

	@Override
	public Object invoke()
	{
		PlayerFragment.onAudioOffsetClicked((PlayerFragment)receiver);
		return Unit.INSTANCE;
	}

	@Override
	final public String getName() { return "onAudioOffsetClicked"; }

	@Override
	final public KDeclarationContainer getOwner() { return Reflection.getOrCreateKotlinClass(PlayerFragment.class); }

	/**
	 * JVM descriptor: no parameters and a void return.
	 */
	@Override
	final public String getSignature() { return "onAudioOffsetClicked()V"; }
}
