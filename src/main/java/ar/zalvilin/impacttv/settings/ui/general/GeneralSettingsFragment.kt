/*
 * Loads the general settings screen from XML and handles two of its keys itself: "backup" and
 * "restore" each open a file picker. The picker's result comes back through onActivityResult,
 * which hands it to the view model according to the request code. Each of the view model's two
 * result streams ends in a done or failed toast. All other keys fall through to the default
 * preference handling.
 */
package ar.zalvilin.impacttv.settings.ui.general

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.impacttv.R
import unnamed.ViewUtils
import unnamed.openFilePicker

/**
 * General: start the app after the device boots or when HDMI is plugged in (switches on the
 * AppSettings keys), back the settings up into a folder and restore them from a backup file.
 */
class GeneralSettingsFragment : LeanbackPreferenceFragmentCompat() {

    private val viewModel: GeneralSettingsViewModel by viewModels()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_general, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Event has only the BackupDataResult subtype, so this cast always holds. Adding a subtype
        // would make it throw.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            val success = (event as GeneralSettingsViewModel.Event.BackupDataResult).success
            ViewUtils.showToast(context, if (success) R.string.settings_backup_done else R.string.settings_backup_failed)
        }
        // Likewise, GeneralSettingsState has only the RestoreResult subtype.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val success = (state as GeneralSettingsViewModel.GeneralSettingsState.RestoreResult).success
            ViewUtils.showToast(context, if (success) R.string.settings_restore_done else R.string.settings_restore_failed)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Backup asks for a folder with no type filter, and restore asks for a single json file.
        // Both results return carrying their request code.
        when (preference.key) {
            "backup" -> openFilePicker(this, getString(R.string.settings_backup_folder), true, emptyList(), REQUEST_BACKUP)
            "restore" -> openFilePicker(this, getString(R.string.settings_restore_file), false, listOf("json"), REQUEST_RESTORE)
            else -> return super.onPreferenceTreeClick(preference)
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no intent data, as when the pick is cancelled, nothing happens. The resultCode is
        // not consulted.
        val picked: Uri = data?.data ?: return
        when (requestCode) {
            // The backup is written as BACKUP_FILE_NAME inside the picked folder.
            REQUEST_BACKUP -> viewModel.backupData(BACKUP_FILE_NAME, picked)
            // Restore takes a path rather than the URI. A URI without a path passes an empty
            // string.
            REQUEST_RESTORE -> viewModel.restoreDataPhase1(picked.path ?: "")
        }
    }

    companion object {
        private const val REQUEST_BACKUP = 1
        private const val REQUEST_RESTORE = 2
        const val BACKUP_FILE_NAME = "impacttv_settings_backup.json"
    }
}
