/*
 * Holds 26 zero-argument player callbacks in one class. The branch fixed at construction chooses
 * which PlayerFragment operation invoke performs, and the same object can be invoked many times.
 * Every case casts the stored fragment to PlayerFragment, so it must be one whenever invoke runs.
 * A branch outside 0 to 25 throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.player.ui.PlayerFragment;

public final class PlayerActionLambda extends Lambda implements Function0 {

    public final int branch;
    /**
     * The fragment is declared as Object and cast in every case, so any other type fails with
     * ClassCastException at invoke time, not at construction.
     */
    public final Object fragment;

    public PlayerActionLambda(int branch, Object fragment) {
        super(0);
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                PlayerFragment.playCurrentChannel((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and 2 differ only in the flag given to setMuted: false for 1, true for
                // 2.
                PlayerFragment.setMuted((PlayerFragment)fragment, false);
                return Unit.INSTANCE;
            case 2:
                PlayerFragment.setMuted((PlayerFragment)fragment, true);
                return Unit.INSTANCE;
            case 3:
                PlayerFragment.showChannelList((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 4:
                PlayerFragment.hideChannelList((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 5:
                PlayerFragment.nextChannel((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 6:
                PlayerFragment.previousChannel((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 7:
                PlayerFragment.showInfo((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 8:
                PlayerFragment.hideInfo((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 9:
                PlayerFragment.moveFocusTo((PlayerFragment)fragment, PlayerFragment.FocusTarget.MENU);
                return Unit.INSTANCE;
            case 10:
                // The trailing 1 is Kotlin's default-argument mask. Bit 0 is set, so the false
                // passed here is replaced by the parameter's default.
                PlayerFragment.showMenu$default((PlayerFragment)fragment, false, 1);
                return Unit.INSTANCE;
            case 11:
                // Cases 11 to 13 act only when isPlayerReady is true; otherwise they do nothing
                // and still return Unit.
                if (PlayerFragment.isPlayerReady((PlayerFragment)fragment)) {
                    (((PlayerFragment)fragment)).updateControls((Boolean)null);
                    (((PlayerFragment)fragment)).requestFocus(PlayerFragment.FocusTarget.PLAYER_CONTROL);
                }

                return Unit.INSTANCE;
            case 12:
                if (PlayerFragment.isPlayerReady((PlayerFragment)fragment)) {
                    (((PlayerFragment)fragment)).seekTo(0L, false);
                }

                return Unit.INSTANCE;
            case 13:
                if (PlayerFragment.isPlayerReady((PlayerFragment)fragment)) {
                    (((PlayerFragment)fragment)).refresh();
                }

                return Unit.INSTANCE;
            case 14:
                PlayerFragment.startPlayback((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 15:
                ((PlayerFragment)fragment).stopPlayback();
                return Unit.INSTANCE;
            case 16:
                PlayerFragment.closeMenu((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 17:
                PlayerFragment.showFavorites((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 18:
                PlayerFragment.togglePlayback((PlayerFragment)fragment, true);
                return Unit.INSTANCE;
            case 19:
                // Mask 30 is binary 11110, so only the first flag (true here) is used as given and
                // the other four take their defaults. Case 21 does the same with false.
                PlayerFragment.setPlaying$default((PlayerFragment)fragment, true, false, false, false,
                        false, 30);
                return Unit.INSTANCE;
            case 20:
                PlayerFragment.showSettings((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 21:
                PlayerFragment.setPlaying$default((PlayerFragment)fragment, false, false, false,
                        false, false, 30);
                return Unit.INSTANCE;
            case 22:
                PlayerFragment.hideControls((PlayerFragment)fragment);
                return Unit.INSTANCE;
            case 23:
                // Mask 1 makes requestFocus use its default target, so the null is not used.
                PlayerFragment.requestFocus$default((PlayerFragment)fragment, null, 1);
                // The current channel is replayed only outside fullscreen, and only when the view
                // model already holds player data.
                if (!((PlayerFragment)fragment).isFullscreen()) {
                    PlayerViewModel.PlayerData playerData = ((PlayerFragment)fragment).getViewModel().playerLiveData.getValue();
                    if (playerData != null) {
                        // Mask 2 (binary 10) sends the 0 to its default while keeping true. Case
                        // 24's mask 6 (binary 110) defaults both the 0 and the boolean.
                        PlayerFragment.playChannel$default((PlayerFragment)fragment,
                                playerData, 0, true, 2);
                    }
                }

                return Unit.INSTANCE;
            case 24:
                // Case 24 reads the view model through viewModelOf, not getViewModel, and replays
                // the channel without the fullscreen check.
                PlayerViewModel.PlayerData playerData = (PlayerFragment.viewModelOf((PlayerFragment)fragment)).playerLiveData.getValue();
                if (playerData != null) {
                    PlayerFragment.playChannel$default((PlayerFragment)fragment, playerData, 0,
                            false, 6);
                }

                return Unit.INSTANCE;
            case 25:
                PlayerFragment.requestFocus$default((PlayerFragment)fragment, null, 1);
                return Unit.INSTANCE;
            default:
                // throw null raises a NullPointerException for any unknown branch.
                throw null;
        }

    }
}
