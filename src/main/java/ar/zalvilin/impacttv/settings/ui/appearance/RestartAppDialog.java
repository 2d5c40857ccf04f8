/*
 * Builds an alert dialog asking the user to restart the app, with a restart button bound to
 * RestartAppDialog$1 and a cancel button that only closes it. onCreateDialog creates the dialog
 * and passes it to BootReceiverToggle.setupDialog before returning it. onStart later moves focus
 * to the restart button once the dialog is showing.
 */
package ar.zalvilin.impacttv.settings.ui.appearance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import unnamed.BootReceiverToggle;
import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.R;

/**
 * Asks the user to restart the application
 */
public final class RestartAppDialog extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        // getDialog may return null or a different Dialog type; in either case focus is left where
        // the framework put it.
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog)dialog;
            // Focus the positive button
            Button positiveButton = alertDialog.getButton(-1);
            // The -1 above is the positive-button id; getButton gives null until the dialog is
            // shown, which is why this runs after super.onStart.
            if (positiveButton != null) {
                positiveButton.requestFocus();
            }

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setTitle(R.string.settings_restart_app_questions);
        builder.setMessage(R.string.settings_app_needs_to_be_restarted);

        builder.setPositiveButton(R.string.settings_restart, RestartAppDialog$1.INSTANCE);
        // With a null listener the cancel button still dismisses the dialog and does nothing else.
        builder.setNegativeButton(R.string.cancel, null);
        AlertDialog dialog = builder.create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(requ…ll)\n            .create()");

        // The dialog is fully built here, so setupDialog sees the title, message and both buttons.
        BootReceiverToggle.setupDialog(dialog);
        return (Dialog)dialog;
    }
}
