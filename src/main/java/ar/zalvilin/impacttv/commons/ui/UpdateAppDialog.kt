package ar.zalvilin.impacttv.commons.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import ar.zalvilin.core.util.getArgs
import ar.zalvilin.impacttv.R
import kotlinx.android.parcel.Parcelize
import unnamed.applyTheme

/**
 * Offers the new version ([UpdateAppArgs.versionName]); its "update" button downloads the APK
 * (the screen installs it when the download ends), cancelling finishes the update screen.
 */
class UpdateAppDialog : DialogFragment() {

    private val viewModel: UpdateAppViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = getArgs<UpdateAppArgs>()
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.update_new_version_message, args.versionName))
            .setPositiveButton(R.string.update_download) { _, _ ->
                val activity = requireActivity() as UpdateAppActivity
                viewModel.downloadApk((activity.argsLazy.value as UpdateAppActivity.Args).newApkUrl)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
            .create()
        applyTheme(dialog)
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        activity?.finish()
    }

    @Parcelize
    class UpdateAppArgs(val versionName: String) : Parcelable
}
