package ar.zalvilin.impacttv.settings.ui.appearance;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import unnamed.BootReceiverToggle;
import unnamed.NullChecks;
import unnamed.StringRes;

/**
 * Asks the user to restart the application
 */
public final class RestartAppDialog extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs after the dialog is shown so the buttons exist.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog instanceof AlertDialog) {
            AlertDialog alertDialog = (AlertDialog)dialog;
            // Focus the positive button
            Button positiveButton = alertDialog.getButton(-1);
            if (positiveButton != null) {
                positiveButton.requestFocus();
            }

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext());
        builder.setTitle(StringRes.settings_restart_app_questions);
        builder.setMessage(StringRes.settings_app_needs_to_be_restarted);

        // A shared stateless listener; no reference to this fragment is held.
        builder.setPositiveButton(StringRes.settings_restart, RestartAppDialog$1.INSTANCE);
        builder.setNegativeButton(StringRes.cancel, null);
        AlertDialog dialog = builder.create();
        NullChecks.checkValueNotNull(dialog, "AlertDialog.Builder(requ…ll)\n            .create()");

        // Applied after create and before returning, so the dialog is configured before it is
        // shown.
        BootReceiverToggle.setupDialog(dialog);
        return (Dialog)dialog;
    }
}
