/*
 * Asks the user to allow installing apps from unknown sources. When hosted by UpdateAppActivity,
 * the positive button opens the system screen for that setting, scoped to this package. Cancelling
 * the dialog, by back press or the negative button, finishes the hosting activity. onStart focuses
 * the positive button.
 */
package ar.zalvilin.impacttv.commons.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import unnamed.CommonHelpers;
import unnamed.BootReceiverToggle;
import kotlin.jvm.internal.Intrinsics;
import ar.zalvilin.impacttv.R;

public final class InstallPermissionDialog extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog current = this.getDialog();
        AlertDialog dialog = (AlertDialog)(!(current instanceof AlertDialog) ? null : current);
        if (dialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE, which is available only after super.onStart
            // has shown the dialog.
            Button button = dialog.getButton(-1);
            if (button != null) {
                button.requestFocus();
            }
        }

    }
    @Override
    public void onCancel(DialogInterface dialog) {
        Activity activity;
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(null, "dialog");
        }

        // Any cancel ends the activity, including the negative button's dialog.cancel(). The flow
        // therefore does not continue without the permission.
        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = (new AlertDialog.Builder(this.requireContext())).setMessage(R.string.update_install_permission_message).setPositiveButton(R.string.settings, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                Activity activity = InstallPermissionDialog.this.getActivity();
                // Only an UpdateAppActivity host reacts. Under any other activity the click just
                // dismisses the dialog.
                UpdateAppActivity target = (UpdateAppActivity)(!(activity instanceof UpdateAppActivity) ? null : activity);
                if (target != null) {
                    // A "package:<name>" URI makes the settings screen open directly on this app's
                    // entry.
                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse(CommonHelpers.newStringBuilder("package:").append(target.getPackageName()).toString()));
                    try {
                        // Uses request code 0, and the result returns to UpdateAppActivity. If no
                        // activity handles the intent, ActivityNotFoundException is ignored and
                        // nothing opens.
                        target.startActivityForResult(intent, 0);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }

            }
        })).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel(), not dismiss(), so that onCancel runs and finishes the activity.
                dialog.cancel();
            }
        })).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "AlertDialog.Builder(requ…  }\n            .create()");
        BootReceiverToggle.applyTheme(dialog);
        return (Dialog)dialog;
    }

}
