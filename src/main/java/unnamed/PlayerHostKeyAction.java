/*
 * A zero-argument lambda that captures a player host fragment and a key event. When invoked, it
 * passes the event's key code to PlayerHostFragment.handleKeyCode for that fragment, and it
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.view.KeyEvent;

import ar.zalvilin.impacttv.player.ui.PlayerHostFragment;

public final class PlayerHostKeyAction extends Lambda implements Function0 {

    public final PlayerHostFragment fragment;
    public final KeyEvent event;

    @Override
    public Object invoke() {
        PlayerHostFragment.handleKeyCode(this.fragment, this.event.getKeyCode());
        return Unit.INSTANCE;
    }

    public PlayerHostKeyAction(PlayerHostFragment fragment, KeyEvent event) {
        super(0);
        this.fragment = fragment;
        this.event = event;
    }
}
