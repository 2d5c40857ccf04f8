/*
 * Asks the user to confirm deleting a playlist, named from DeletePlaylistActivity's args, and
 * reports a confirmation through the activity result.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.app.Activity
import android.os.Bundle
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import androidx.core.content.ContextCompat
import ar.zalvilin.impacttv.R

class DeletePlaylistFragment : BaseGuidedStepFragment() {

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        val title = getString(R.string.settings_delete_playlist_question)
        val description = getString(R.string.settings_delete_playlist_message,
                (activity as DeletePlaylistActivity).args.playlistName)
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_white)
        return GuidanceStylist.Guidance(title, description, "", icon)
    }

    /**
     * Delete has id 0 and Cancel has id 1; onActionClicked tells them apart only by these ids.
     */
    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val deleteAction = GuidedAction.Builder(context)
                .id(0)
                .title(R.string.delete)
                .build()
        actions += deleteAction
        val cancelAction = GuidedAction.Builder(context)
                .id(1L)
                .title(R.string.cancel)
                .build()
        actions += cancelAction
    }

    override fun onActionClicked(action: GuidedAction) {
        // Only Delete sets RESULT_OK, and it does so before the base class handles the click.
        // Cancel leaves the activity result untouched, so anything other than RESULT_OK means the
        // deletion was not confirmed.
        if (action.id == 0L) {
            activity?.setResult(Activity.RESULT_OK)
        }
        super.onActionClicked(action)
    }
}
