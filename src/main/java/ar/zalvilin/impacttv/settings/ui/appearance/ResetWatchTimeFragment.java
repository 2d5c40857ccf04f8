package ar.zalvilin.impacttv.settings.ui.appearance;

import android.os.Bundle;

import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment;

import java.util.List;

import unnamed.ApplicationScope;
import unnamed.ChannelEntry;
import unnamed.CharUtils;
import unnamed.CommonHelpers;
import unnamed.DrawableHelper;
import unnamed.DrawableRes;
import unnamed.GuidanceStyler;
import unnamed.IoDispatchers;
import unnamed.NullChecks;
import unnamed.ResetWatchTimeWorker;
import unnamed.StringRes;

/**
 * Resets watch history data.
 */
public final class ResetWatchTimeFragment extends BaseGuidedStepFragment {

    /**
     * Action ids compared in the click handler; each action built below must keep a distinct id.
     */
    private final static long ACTION_RESET = 0;
    private final static long ACTION_UNKNOWN = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void ֏(List<ChannelEntry> actions, Bundle savedInstanceState) {
        // A null list is rejected by throwing; the cast null throw is never reached.
        if (actions == null) {
            NullChecks.throwParameterIsNull("actions");
            throw (RuntimeException)null;
        } else {
            ChannelEntry.BuilderHolder builder = new ChannelEntry.Builder(this.getContext());
            builder.id = ACTION_RESET;
            builder.setTitle(StringRes.reset);
            ChannelEntry resetAction = ((ChannelEntry.Builder) builder).build();
            // The first action is built inline and checked, the second goes through a helper that
            // does the same build, check and add.
            NullChecks.checkValueNotNull(resetAction, "GuidedAction.Builder(con\u2026\n                .build()");
            actions.add(resetAction);
            builder = new ChannelEntry.Builder(this.getContext());
            builder.id = ACTION_UNKNOWN;
            builder.setTitle(StringRes.cancel);
            // Builds the cancel action, checks it and adds it to the list
            CommonHelpers.addBuilt((ChannelEntry.Builder) builder, "GuidedAction.Builder(con\u2026\n                .build()", actions);

        }
    }

    @Override
    public void onReleaseViews() {
    }

    @Override
    public GuidanceStyler.GuidanceHolder onCreateGuidance(Bundle savedInstanceState) {
        // The empty string is the breadcrumb; the icon marks the step as a warning.
        return new GuidanceStyler.GuidanceHolder(getString(StringRes.settings_reset_watch_time_question),getString(StringRes.settings_reset_watch_time_message), "", DrawableHelper.getDrawable(this.requireContext(), DrawableRes.ic_alert_white));
    }

    /**
     * Handles a click on either action; only the reset id starts work.
     */
    @Override
    public void ؠ(ChannelEntry action) {
        if (action == null) {
            NullChecks.throwParameterIsNull("action");
            throw (RuntimeException)null;
        } else {
            // Reset runs in the background on the IO dispatcher
            if (action.id == ACTION_RESET) {
                // Launched on the application scope, not the fragment's, so the reset keeps
                // running after this screen closes.
                CharUtils.launch$default(ApplicationScope.INSTANCE, IoDispatchers.IO, null, new ResetWatchTimeWorker(null), 2, null);
            }

            // Called for every action, including cancel, after any reset launch has been started.
            super.ؠ(action);
        }
    }
}
