/*
 * Asks the user to allow installs from unknown sources, with a settings button and a cancel
 * button. The settings button opens the system security settings, but only when the host is
 * UpdateAppActivity. Cancelling, by button or back press, reaches onCancel, which finishes the
 * host activity. onStart moves focus to the settings button.
 */
package ar.zalvilin.impacttv.commons.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.R;
import unnamed.BootReceiverToggle;

public final class UnknownSourcesDialog extends DialogFragment {
    public UnknownSourcesDialog() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A null dialog makes checkNotNullParameter throw a NullPointerException.
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(null, "dialog");
        }
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        Button button;
        super.onStart();
        android.app.Dialog dialog = getDialog();
        if (!(dialog instanceof AlertDialog)) {
            dialog = null;
        }
        AlertDialog alertDialog = (AlertDialog) dialog;
        // -1 is the positive (settings) button, so it gets initial focus.
        if (alertDialog != null && (button = alertDialog.getButton(-1)) != null) {
            button.requestFocus();
        }
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(((android .content.Context)requireContext())).setMessage(R.string.update_unknown_sources_message).setPositiveButton(((int)R.string.settings), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int n) {
                Activity activity = getActivity();
                // With any other host activity, the click only closes the dialog.
                UpdateAppActivity appActivity = (UpdateAppActivity) (!(activity instanceof UpdateAppActivity) ? null : activity);
                if (appActivity != null) {
                    Intent intent = new Intent("android.settings.SECURITY_SETTINGS");
                    try {
                        // The result comes back to UpdateAppActivity with request code 0; if no
                        // activity can handle the intent, the exception is ignored and nothing
                        // opens.
                        appActivity.startActivityForResult(intent, 0);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int n) {
                // Calling cancel rather than dismiss routes through onCancel, which finishes the
                // activity.
                dialogInterface.cancel();
            }
        }).create();
        // Throws if create returned null; the string only labels the failing expression.
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(requ\u2026  }\n            .create()");
        BootReceiverToggle.applyTheme(((android.app.Dialog)dialog));
        return (android.app.Dialog)dialog;
    }
}
