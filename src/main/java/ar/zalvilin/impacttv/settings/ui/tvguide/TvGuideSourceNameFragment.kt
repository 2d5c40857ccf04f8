/*
 * A guided-step screen for editing a TV guide source's name. onCreateActions builds one editable
 * action (id 100) whose title starts as the name carried in the hosting
 * TvGuideSourceNameActivity's args, and onCreateButtonActions adds OK (id 0) and Cancel (id 1).
 * When OK is clicked, the edited title is returned as the activity result before the base class
 * handles the click, and getEditingActionId names action 100 as the edited one.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import ar.zalvilin.impacttv.R.drawable as DrawableRes
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import ar.zalvilin.impacttv.R.string as StringRes

class TvGuideSourceNameFragment : BaseGuidedStepFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            // The action list is reassigned to a mutable copy only on a fresh creation; after a
            // state restore the existing list is kept as it is.
            actions = actions.toMutableList()
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): Guidance = Guidance(
            getString(StringRes.settings_source_name),
            getString(StringRes.settings_source_name_description),
            "",
            ContextCompat.getDrawable(requireContext(), DrawableRes.ic_square_edit_outline_white)
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val sourceNameAction = GuidedAction.Builder(context).apply {
            id(100L)

            // The cast throws if the fragment is detached or hosted by any other activity.
            val fargs = activity as TvGuideSourceNameActivity
            title(fargs.args.sourceName)

            // The name is edited in the title itself, which is why OK reads the title rather than
            // the description.
            editable(true)
        }.build()
        actions.add(sourceNameAction)
    }

    override fun onCreateButtonActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // add action buttons to cancel changes or continue
        actions.add(GuidedAction.Builder(context).apply { id(0L); title(StringRes.ok) }.build())
        actions.add(GuidedAction.Builder(context).apply { id(1L); title(StringRes.cancel) }.build())
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        if (action.id == 0L) {
            val data = Intent().apply {
                val username = findActionById(100L)
                // The key must match what the receiver reads. trim drops outer whitespace, so "
                // News " comes back as "News".
                putExtra("ar.zalvilin.impacttv.settings.SourceName", username.title.trim().toString())
            }
            activity?.setResult(Activity.RESULT_OK, data)
        }
        // Cancel sets no result here, and both buttons still reach the base handler.
        super.onGuidedActionClicked(action)
    }

    override fun onReleaseViews() {
    }

    override fun getEditingActionId(): Long? =
        100L
}
