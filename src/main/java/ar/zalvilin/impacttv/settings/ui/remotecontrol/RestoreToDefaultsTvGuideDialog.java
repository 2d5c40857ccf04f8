/*
 * Asks the user to confirm resetting every TV guide button mapping. On confirmation it calls
 * restoreDefaults on the parent RemoteControlTvGuideFragment, which must host this dialog as a
 * child. onStart puts the initial focus on the positive button.
 */
package ar.zalvilin.impacttv.settings.ui.remotecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import unnamed.BootReceiverToggle;
import ar.zalvilin.impacttv.R;

/**
 * Dialog for asking the user whether to restore all the TV guide button mappings to their default
 * values
 */
public final class RestoreToDefaultsTvGuideDialog extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override public void onStart() {
        super.onStart();
        // move the initial focus to the positive button
        Dialog dialog = getDialog();
        // When the dialog is absent or is not an AlertDialog, the cast yields null and the focus
        // step is skipped.
        AlertDialog alertDialog = (AlertDialog) (dialog instanceof AlertDialog ? dialog : null);
        if (alertDialog != null) {
            Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.requestFocus();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings_restore_to_defaults_question)
            .setMessage(R.string.settings_restore_to_defaults_message)
            .setPositiveButton(R.string.restore, (di, i) -> {
                // Any parent other than a RemoteControlTvGuideFragment makes the Restore button a
                // no-op apart from closing the dialog.
                Fragment fragment = getParentFragment();
                RemoteControlTvGuideFragment remoteControlFragment =
                    fragment instanceof RemoteControlTvGuideFragment ?
                        (RemoteControlTvGuideFragment) fragment : null;
                // Unlike the playback dialog, no applyDefaults call follows the restore.
                if (remoteControlFragment != null) {
                    // restore the mappings to their defaults
                    remoteControlFragment.restoreDefaults();
                }
            })
            .setNegativeButton(R.string.cancel, null)
            .create();

        // The shared dialog theme is set on the created dialog before it is returned.
        BootReceiverToggle.applyDialogTheme(dialog);
        return dialog;
    }
}
