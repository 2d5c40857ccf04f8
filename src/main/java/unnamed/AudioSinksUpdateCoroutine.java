package unnamed;

import java.util.List;

/**
 * Coroutine body for the audio sinks listener. It takes the new sink list and stores it on the
 * player fragment.
 */
@y80(c = "ar.zalvilin.impacttv.player.ui.PlayerFragment$createPlayer$audioSinksListener$1$1", f = "PlayerFragment.kt", l = {}, m = "invokeSuspend")
public final class AudioSinksUpdateCoroutine extends b90 implements i90 {

    public ed0 scope;
    public final List sinks;

    public final PlayerFragmentHolder playerFragment;

    public AudioSinksUpdateCoroutine(final PlayerFragmentHolder playerFragment1, final List sinks, final l80 cont) {
        super(2, cont);
        this.playerFragment = playerFragment1;
        this.sinks = sinks;
    }

    @Override
    public final l80<r70> ֏(final Object data, final l80<?> completion) {
        if (completion == null) {
            t90.֏("completion");
            throw null;
        }
        // Each invocation runs on a fresh copy that receives the scope, so one instance can be
        // started more than once.
        AudioSinksUpdateCoroutine copy = new AudioSinksUpdateCoroutine(this.playerFragment, this.sinks, completion);
        copy.scope = (ed0) data;
        return (l80<r70>) (l80) copy;
    }

    @Override
    public final Object ؠ(final Object data, final Object continuation) {
        return ((AudioSinksUpdateCoroutine) (Object) ֏(data, (l80) continuation)).ށ(r70.֏);
    }

    @Override
    public final Object ށ(final Object result) {
        final r80 coroutineSingletons = r80.COROUTINE_SUSPENDED;
        // Rethrows a failure from the resumed result before any state changes.
        SignatureUtils.throwOnFailure(result);
        this.playerFragment.fragment.audioSinks = this.sinks;
        return r70.֏;
    }
}
