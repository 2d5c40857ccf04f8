/*
 * Shows a TV guide hint about the remote control, under the remote control settings title, with a
 * single OK button that has no listener, so pressing it only dismisses the dialog. The dialog is
 * themed before it is returned.
 */
package ar.zalvilin.impacttv.tvguide.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import ar.zalvilin.impacttv.R.string;
import unnamed.BootReceiverToggle;

public final class RemoteControlHintDialog extends DialogFragment {
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        AlertDialog alertDialog = (AlertDialog) (!(dialog instanceof AlertDialog) ? null : dialog);
        if (alertDialog != null) {
            // -1 is DialogInterface.BUTTON_POSITIVE; giving it focus lets a D-pad press on the
            // remote dismiss the hint.
            Button button = alertDialog.getButton(-1);
            if (button != null) {
                button.requestFocus();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog create = new AlertDialog.Builder(requireContext()).setTitle(string.settings_remote_control).setMessage(string.tv_guide_remote_control_hint).setPositiveButton(string.ok, null).create();
        BootReceiverToggle.applyDialogTheme(create);
        return create;
    }
}
