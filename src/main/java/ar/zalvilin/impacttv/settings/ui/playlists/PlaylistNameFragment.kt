/*
 * Lets the user edit a playlist name in one editable action, prefilled with the current name from
 * PlaylistNameActivity's args. The OK button (id 0) returns the trimmed text to the activity as a
 * result extra with RESULT_OK. Cancel (id 1) sets no result, and both clicks then go on to the
 * base class.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R

class PlaylistNameFragment : BaseGuidedStepFragment() {

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
                getString(R.string.settings_playlist_name),
                getString(R.string.settings_enter_playlist_name),
                "",
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_square_edit_outline_white)
        )
    }

    override fun getEditingActionId() = 100L

    /**
     * Id 100 must match getEditingActionId and the lookup in onActionClicked, which reads the
     * edited text back from this action's title.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        GuidedAction.Builder(context)
                .id(100L)
                .title((activity as PlaylistNameActivity).args.playlistName)
                .editable(true)
                .build()
                .also {
                    actions += it
                }
    }

    override fun onActionClicked(action: GuidedAction) {
        if (action.id == 0L) {
            val data = Intent()
            // Leading and trailing spaces are dropped, so "  News " comes back as "News".
            data.putExtra("ar.zalvilin.impacttv.settings.PlaylistName", findActionById(100L).title.trim().toString())
            activity?.setResult(Activity.RESULT_OK, data)
        }
        super.onActionClicked(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action list is swapped for a mutable copy only on a fresh start; a restored instance
        // keeps the list it already has.
        if (savedInstanceState == null) {
            actions = actions.toMutableList()
        }
    }

    /**
     * These button ids are the ones onActionClicked checks: 0 returns the name and 1 only reaches
     * the base class.
     */
    override fun onCreateButtonActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val cancelAction = GuidedAction.Builder(context)
                .id(0)
                .title(R.string.ok)
                .build()
        actions += cancelAction
        val cancel = GuidedAction.Builder(context)
                .id(1)
                .title(R.string.cancel)
                .build()
        actions += cancel
    }
}
