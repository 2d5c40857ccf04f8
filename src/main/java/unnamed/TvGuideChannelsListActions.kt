/*
 * Sends the empty guide's clicks either to the add-playlist activity or to the unlock-premium
 * screen.
 */
package unnamed

import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistActivity
import ar.zalvilin.impacttv.tvguide.ui.TvGuideChannelsListFragment

/** What the empty guide's "Add playlist" click (AddPlaylistClickedCoroutine) opens. */
object TvGuideChannelsListActions {

    /** The add-playlist steps, as Settings → Playlists → Add playlist opens them. */
    fun openAddPlaylist(fragment: TvGuideChannelsListFragment) {
        // PlaylistActivity.intent builds the launch intent from default Args; requireContext
        // throws if the fragment is detached.
        fragment.startActivity(PlaylistActivity.intent(fragment.requireContext(), PlaylistActivity.Args()))
    }

    /** The free tier's playlist count reached: the unlock premium screen, as PlaylistsFragment shows it. */
    fun showPlaylistLimit(fragment: TvGuideChannelsListFragment) = openUnlockPremium(fragment)
}
