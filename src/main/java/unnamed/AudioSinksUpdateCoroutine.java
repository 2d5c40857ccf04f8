/*
 * Coroutine body that puts a new list of audio sinks on the fragment held by a
 * PlayerFragmentHolder. The holder and the list are captured at construction, and every copy made
 * by create shares them. create builds a fresh instance bound to the given completion and records
 * the scope. invoke creates an instance and runs it at once. invokeSuspend never suspends: it does
 * its single assignment and returns Unit.
 */
package unnamed;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ar.zalvilin.impacttv.player.ui.PlayerFragment$createPlayer$audioSinksListener$1$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class AudioSinksUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CoroutineScope scope;
    // Raw List as received from the caller. It is assigned by reference, so later changes to it
    // show through the fragment.
    public final List sinks;

    public final PlayerFragmentHolder playerFragment;

    public AudioSinksUpdateCoroutine(final PlayerFragmentHolder playerFragment1, final List sinks, final Continuation cont) {
        // Arity 2 matches the two arguments of Function2, the scope and the continuation.
        super(2, cont);
        this.playerFragment = playerFragment1;
        this.sinks = sinks;
    }

    @Override
    public final Continuation<Unit> create(final Object data, final Continuation<?> completion) {
        if (completion == null) {
            Intrinsics.checkNotNullParameter(null, "completion");
            throw null;
        }
        // A new instance is built for each run, so the scope stored in one run never leaks into
        // another.
        AudioSinksUpdateCoroutine copy = new AudioSinksUpdateCoroutine(this.playerFragment, this.sinks, completion);
        copy.scope = (CoroutineScope) data;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(final Object data, final Object continuation) {
        // The casts are safe because create always returns an AudioSinksUpdateCoroutine.
        return ((AudioSinksUpdateCoroutine) (Object) create(data, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumption result carries a failure, it is rethrown here before any state is
        // touched.
        ResultKt.throwOnFailure(result);
        // Replaces the fragment's list outright rather than merging into it. It runs on whatever
        // dispatcher the launching scope uses.
        this.playerFragment.fragment.audioSinks = this.sinks;
        return Unit.INSTANCE;
    }
}
