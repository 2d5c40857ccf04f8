/*
 * A guided-step screen for the TV guide URL. Action 100 shows the URL from the hosting
 * TvGuideUrlActivity's args in an editable description, and action 101 replaces that text with the
 * clipboard contents. OK returns the edited text as the activity result, and finishing an edit of
 * action 100 moves selection to the OK button. getEditingActionId reports action 100.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import ar.zalvilin.core.util.getClipboardText
import ar.zalvilin.core.util.removeDotWithSpace
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import ar.zalvilin.impacttv.R.drawable as DrawableRes
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist.Guidance
import androidx.leanback.widget.GuidedAction
import ar.zalvilin.impacttv.R.string as StringRes

/**
 * Fragment to get tv guide URL.
 */
class TvGuideUrlFragment : BaseGuidedStepFragment() {


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Let the description use as many lines as it needs
        guidanceStylist.descriptionView.maxLines = Int.MAX_VALUE
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): Guidance = Guidance(
            getString(StringRes.settings_tv_guide_url),
            getString(StringRes.settings_tv_guide_url_description),
            "",
            ContextCompat.getDrawable(requireContext(), DrawableRes.ic_link_white)
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        val tvg = GuidedAction.Builder(context).apply {
            id(100L)
            title(StringRes.settings_enter_url)

            // The cast throws if the fragment is detached or hosted by any other activity.
            val args = (activity as TvGuideUrlActivity).args
            description(args.tvGuideUrl)

            // Only the description is editable; the title stays as the prompt, which is why OK
            // reads the description.
            descriptionEditable(true)
        }.build()
        actions.add(tvg)

        // add action to paste from clipboard
        actions.add(GuidedAction.Builder(context).apply {
            id(101L)
            title(StringRes.settings_paste_from_clipboard)
        }.build())
    }

    override fun onCreateButtonActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        // add action buttons to cancel changes or continue
        actions.add(GuidedAction.Builder(context).apply { id(0L); title(StringRes.ok) }.build())
        actions.add(GuidedAction.Builder(context).apply { id(1L); title(StringRes.cancel) }.build())
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        when (action.id) {
            101L -> {
                val text = getClipboardText()
                // When getClipboardText gives null, the field is left unchanged.
                if (text != null) {
                    // Update tv guide URL text
                    findActionPosition(100L)
                        .also { pos ->
                            actions[pos].description = text
                            // Changing the description alone does not redraw the row; the notify
                            // call re-binds it.
                            notifyActionChanged(pos)

                            // Find ok action position
                            findButtonActionPosition(0L).also {
                                // After a paste, the OK button row is re-bound as well.
                                notifyButtonActionChanged(
                                        guidedButtonActionsStylist,
                                        it
                                )
                            }
                        }
                }
            }
            0L -> {
                val data = Intent().apply {
                    // Provide settings result Tv guide url
                    val tvgUrl = findActionById(100L)
                    // The key must match what the receiver reads. The text is trimmed first and
                    // then passed through removeDotWithSpace.
                    putExtra(
                            "ar.zalvilin.impacttv.settings.TvGuideUrl",
                            tvgUrl.description.toString().trim().removeDotWithSpace()
                    )
                }
                activity?.setResult(Activity.RESULT_OK, data)
                // Paste (101) never reaches the base handler, while OK reaches it only after the
                // result is set.
                super.onGuidedActionClicked(action)
            }
            else -> super.onGuidedActionClicked(action)
        }
    }

    override fun onGuidedActionEditedAndProceed(action: GuidedAction): Long {
        // In leanback, the returned id is the action to select next, so confirming an edit of the
        // URL moves selection to OK (id 0).
        return if (action.id == 100L) 0L
        else super.onGuidedActionEditedAndProceed(action)
    }

    override fun onReleaseViews() {
    }

    override fun getEditingActionId(): Long? =
        100L
}
