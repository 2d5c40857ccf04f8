/*
 * Builds the about screen from XML, shows the installed version name and routes clicks. "version"
 * starts an update check, and "sendLogs" passes the installed version code to the view model,
 * whose result events become a toast. The update check reads a JSON offer off the main thread and
 * compares version codes.
 */
package ar.zalvilin.impacttv.settings.ui.about

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import ar.zalvilin.impacttv.R
import ar.zalvilin.impacttv.commons.ui.UpdateAppActivity
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.ViewUtils

/**
 * About: the app's version (choosing it looks for a newer one at the update server and opens the
 * update screen for it), sending the log, and the privacy policy.
 */
class AboutSettingsFragment : LeanbackPreferenceFragmentCompat() {

    private val viewModel: AboutSettingsViewModel by viewModels()

    /**
     * Read from the package manager on every access; versionCode is the deprecated integer form of
     * the installed version.
     */
    @Suppress("DEPRECATION")
    private val versionCode: Int
        get() = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionCode

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_about, rootKey)
        findPreference<Preference>("version")!!.summary =
            requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each event is one send result: SUCCESS shows the "sent" toast, and any other value shows
        // the "not sent" toast.
        viewModel.events.observe(viewLifecycleOwner) { type ->
            ViewUtils.showToast(context, if (type == AboutSettingsViewModel.Event.Type.SUCCESS) R.string.settings_logs_sent else R.string.settings_logs_not_sent)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            "version" -> checkForUpdate()
            "sendLogs" -> viewModel.sendLogs(versionCode)
            "privacyPolicy" -> startActivity(Intent(requireContext(), PolicyViewerActivity::class.java))
            else -> return super.onPreferenceTreeClick(preference)
        }
        return true
    }

    /** Reads the update offer (versionCode, versionName, apkUrl); a newer version opens the update screen. */
    private fun checkForUpdate() {
        val url = getString(R.string.update_url)
        lifecycleScope.launch {
            // The download and the parse run on the IO dispatcher; a failure in either gives null
            // instead of an exception.
            val offer = withContext(Dispatchers.IO) { runCatching { JSONObject(URL(url).readText()) }.getOrNull() }
            // Only a strictly higher code opens the update screen. An offer of 42 against an
            // installed 41 opens it; 41 against 41 shows the no-update toast, and so does a failed
            // read.
            if (offer != null && offer.getInt("versionCode") > versionCode) {
                startActivity(Intent(requireContext(), UpdateAppActivity::class.java).putExtra("ar.zalvilin.impacttv.commons.Args",
                    UpdateAppActivity.Args(offer.getString("apkUrl"), offer.getString("versionName"))))
            } else {
                ViewUtils.showToast(context, R.string.update_no_update)
            }
        }
    }
}
