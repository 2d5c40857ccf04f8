/*
 * Shows a guided confirmation step that asks whether to reset watch history and offers a reset
 * action and a cancel action. Choosing reset launches ResetWatchTimeWorker as a coroutine on the
 * IO dispatcher in GlobalScope, so that work is not bound to this screen's lifecycle. Either
 * choice is then handed to the base class click handler.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.os.Bundle;

import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment;

import java.util.List;

import kotlinx.coroutines.GlobalScope;
import androidx.leanback.widget.GuidedAction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.CommonHelpers;
import androidx.core.content.ContextCompat;
import ar.zalvilin.impacttv.R;
import androidx.leanback.widget.GuidanceStylist;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ResetWatchTimeWorker;

/**
 * Resets watch history data.
 */
public final class ResetWatchTimeFragment extends BaseGuidedStepFragment {

    /**
     * Ids matched in onActionClicked: only ACTION_RESET starts work, while the cancel action
     * carries ACTION_UNKNOWN and just reaches the base handler.
     */
    private final static long ACTION_RESET = 0;
    private final static long ACTION_UNKNOWN = 1;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreateActions(List<GuidedAction> actions, Bundle savedInstanceState) {
        if (actions == null) {
            // checkNotNullParameter throws for the null argument, so a null list ends here before
            // any action is built.
            Intrinsics.checkNotNullParameter(null, "actions");
            throw (RuntimeException)null;
        } else {
            // Reset is added before cancel, so it is listed first.
            GuidedAction.Builder builder = new GuidedAction.Builder(this.getContext());
            builder.id(ACTION_RESET);
            builder.title(R.string.reset);
            GuidedAction resetAction = builder.build();
            Intrinsics.checkNotNullExpressionValue(resetAction, "GuidedAction.Builder(con\u2026\n                .build()");
            actions.add(resetAction);
            builder = new GuidedAction.Builder(this.getContext());
            builder.id(ACTION_UNKNOWN);
            builder.title(R.string.cancel);
            // Builds the cancel action, checks it and adds it to the list
            CommonHelpers.addEntry(builder, "GuidedAction.Builder(con\u2026\n                .build()", actions);

        }
    }

    @Override
    public void onReleaseViews() {
    }

    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Title and description come from string resources, the breadcrumb is empty and the icon
        // is an alert drawable; requireContext throws if the fragment is not attached.
        return new GuidanceStylist.Guidance(getString(R.string.settings_reset_watch_time_question),getString(R.string.settings_reset_watch_time_message), "", ContextCompat.getDrawable(this.requireContext(), R.drawable.ic_alert_white));
    }

    @Override
    public void onActionClicked(GuidedAction action) {
        if (action == null) {
            Intrinsics.checkNotNullParameter(null, "action");
            throw (RuntimeException)null;
        } else {
            // Reset runs in the background on the IO dispatcher
            if (action.getId() == ACTION_RESET) {
                // The launch is not awaited, so the screen can go away while the reset is still
                // running; the worker receives a null constructor argument as written.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetWatchTimeWorker(null));
            }

            // Runs for every action, after the reset launch when there is one.
            super.onActionClicked(action);
        }
    }
}
