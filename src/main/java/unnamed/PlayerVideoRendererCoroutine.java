/*
 * A coroutine body that stores a renderer state on the player fragment reached through owner.
 * create makes a copy of the lambda for a new completion and keeps the scope, and invoke builds
 * such a copy and runs its body at once. The body makes no suspending call, so one invokeSuspend
 * call finishes it.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        f = "PlayerFragment.kt",
        l = {},
        m = "invokeSuspend",
        c = "ar.zalvilin.impacttv.player.ui.PlayerFragment$createPlayer$videoRendererListener$1$1"
)
public final class PlayerVideoRendererCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope scope;
    public final PlayerFragmentHost owner;
    public final RendererState rendererState;

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown here, so the assignment happens only on success.
        ResultKt.throwOnFailure(result);
        // The fragment's isVideoTrackSelected field receives the captured RendererState as it is.
        this.owner.fragment.isVideoTrackSelected = this.rendererState;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        if (completion == null)
            throw null;
        // Each start gets a fresh instance carrying the same owner and state, bound to the new
        // completion.
        PlayerVideoRendererCoroutine coroutine = new PlayerVideoRendererCoroutine(this.owner, this.rendererState, completion);
        coroutine.scope = (CoroutineScope)value;
        return (Continuation<Unit>)(Continuation)coroutine;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((PlayerVideoRendererCoroutine)(Object)this.create(value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public PlayerVideoRendererCoroutine(PlayerFragmentHost owner, RendererState rendererState, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.rendererState = rendererState;
    }
}
