/*
 * Coroutine body that runs when the player reports a frame rate. It picks a usable rate, stores it
 * as the fragment's override, applies it and notifies the frame rate listener. It then refreshes
 * whichever info view is currently requested. The rate comes from the current session's video
 * track, falling back to the constructor's rate when the track rate is not positive. create copies
 * the holder and rate into a fresh instance, and the body completes without suspending.
 */
package unnamed;

import android.view.View;

import ar.zalvilin.impacttv.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ar.zalvilin.impacttv.player.ui.PlayerFragment$createPlayer$frameRateListener$1$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
final public class PlayerFrameRateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public CoroutineScope scope;

	final public PlayerFragmentHolder outer;

	final public int frameRate;

	public PlayerFrameRateCoroutine(
		PlayerFragmentHolder outer,
		int frameRate,
		Continuation completion)
	{
		super(2, completion);
		this.outer = outer;
		this.frameRate = frameRate;
	}

	@Override
	@SuppressWarnings("unchecked")
	final public Continuation<Unit> create(Object value, Continuation<?> completion)
	{
		final PlayerFrameRateCoroutine result = new PlayerFrameRateCoroutine(
			outer, frameRate, completion);

		result.scope = (CoroutineScope)value;
		return (Continuation<Unit>)(Continuation)result;
	}

	@Override
	final public Object invoke(Object p1, Object p2)
	{
		return ((PlayerFrameRateCoroutine)(Object)create(p1, (Continuation<?>)p2)).invokeSuspend(Unit.INSTANCE);
	}

	@SuppressWarnings({ "ConstantConditions", "StatementWithEmptyBody" })
	@Override
	final public Object invokeSuspend(Object result)
	{
		final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultKt.throwOnFailure(result);
		// A missing session or video track gives -1, which the next step treats like any
		// non-positive track rate.
		final Float current = (float)(outer.getFragment().playbackSession != null ? (
			outer.getFragment().playbackSession.videoTrack != null ? outer
				.getFragment().playbackSession.videoTrack.frameRate : -1.0F) : -1.0F);

		float value = current;
		if(current <= (float)0) {
			// Only the listed standard rates are accepted as a fallback. For example, a track rate
			// of 0 with frameRate 25 gives 25. With frameRate 29, value stays 0 and nothing is
			// applied.
			value = ArraysKt.contains(new Integer[] { 24, 25, 30, 50, 60 }, frameRate) ? (float)frameRate
				: current;
		}
		// Only a positive rate is stored and applied; otherwise the override and listener are left
		// untouched.
		if(value > (float)0) {
			outer.getFragment().frameRateOverride = value;
			outer.getFragment().applyFrameRate();
			// The second argument is the track's fps, or 0 when there is no session or track.
			if(outer.getFragment().frameRateListener != null)
				outer.getFragment().frameRateListener
					.onFrameRateChanged(value, (outer.getFragment().playbackSession != null ? (
						outer.getFragment().playbackSession
							.videoTrack != null ? outer
							.getFragment().playbackSession.videoTrack.fps : 0) : 0));
		}
		// The info refresh below runs whether or not a frame rate was applied.
		View view;
		// With controls shown, info is refreshed inside the control panel, and only if it was
		// requested. Otherwise the separate info panel is refreshed, if that was requested.
		if(outer.getFragment().isControlsShown()) {
			if(outer.getFragment().infoRequested) {
				view = outer.getFragment().findCachedViewById(R.id.controlPanel);
				outer.getFragment().showInfo(view.findViewById(R.id.info));
			}
		}
		else if(outer.getFragment().infoPanelRequested) {
			view = outer.getFragment().findCachedViewById(R.id.infoPanel);
			outer.getFragment().showInfo(view);
		}

		return Unit.INSTANCE;
	}
}
