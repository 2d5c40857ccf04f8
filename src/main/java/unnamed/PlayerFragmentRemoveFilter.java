/*
 * One-argument test over player fragments that also removes them. A fragment whose id differs from
 * the host's active fragment id is handed to fragmentRemover and yields true. The fragment with
 * the active id is kept and yields false.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;
import ar.zalvilin.impacttv.player.ui.PlayerHostFragment;

public final class PlayerFragmentRemoveFilter extends Lambda implements Function1 {
    public final FragmentRemover fragmentRemover;

    public final PlayerHostFragment playerHost;

    public PlayerFragmentRemoveFilter(FragmentRemover fragmentRemover, PlayerHostFragment playerHost) {
        super(1);
        this.fragmentRemover = fragmentRemover;
        this.playerHost = playerHost;
    }

    @Override
    public Object invoke(Object value) {
        // The cast comes first, so a non-PlayerFragment argument throws ClassCastException. null
        // passes the cast and then fails the parameter check.
        Fragment it = (PlayerFragment) value;
        if (it != null) {
            boolean removed = false;
            // The active id is read on every call, so if it changes between calls, a different
            // fragment is kept. Fragments sharing the active id are all kept.
            if (it.getId() != playerHost.getActiveFragmentId()) {
                fragmentRemover.remove(it);
                removed = true;
            }

            // The result is boxed to a Boolean because invoke returns Object.
            return removed;
        } else {
            Intrinsics.checkNotNullParameter(null, "it");
            throw null;
        }
    }
}
