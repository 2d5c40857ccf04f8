/*
 * Action that asks PlaylistPositionsFragment to flash its focused item. The argument tells it
 * whether movingPosition currently equals -1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistPositionsFragment;

public final class PlaylistPositionsToggleAction extends Lambda implements Function0 {
    public final PlaylistPositionsFragment fragment;

    public PlaylistPositionsToggleAction(PlaylistPositionsFragment playlistPositionsFragment) {
        super(0);
        this.fragment = playlistPositionsFragment;
    }

    @Override
    public Object invoke() {
        PlaylistPositionsFragment playlistPositionsFragment = this.fragment;
        // movingPosition of -1 gives true; any other value, for example 4, gives false. The field
        // is read when the action runs, not when it is created.
        playlistPositionsFragment.flashFocusedItem(playlistPositionsFragment.movingPosition == -1);
        return Unit.INSTANCE;
    }
}
