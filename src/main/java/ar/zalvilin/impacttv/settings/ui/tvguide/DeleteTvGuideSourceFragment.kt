/*
 * Presents a two-action guided step with an alert icon. Only the action with id 0 sets RESULT_OK
 * on the host activity, and it does so before the base class handles the click; Cancel leaves the
 * activity's result as it was.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.app.Activity
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment

/** Confirmation step: the activity gets RESULT_OK only when Delete is chosen. */
class DeleteTvGuideSourceFragment : BaseGuidedStepFragment() {

    /**
     * The empty description and breadcrumb leave only the question and the icon.
     */
    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        getString(R.string.settings_delete_tv_guide_source_question), "", "",
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_alert_white))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(0L).title(R.string.delete).build()
        actions += GuidedAction.Builder(context).id(1L).title(R.string.cancel).build()
    }

    override fun onActionClicked(action: GuidedAction) {
        // The result is set before super handles the click; every other id leaves it untouched.
        if (action.id == 0L) activity?.setResult(Activity.RESULT_OK)
        super.onActionClicked(action)
    }
}
