/*
 * Sets a preference's summary from a group's external-player option, which is read on the IO
 * dispatcher. The summary is yes, no, or the default summary when the option is unset.
 */
package unnamed

import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.preference.Preference
import ar.zalvilin.impacttv.R.string as StringRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.updateDefaultUseExternalPlayerSummary(fragment: LeanbackPreferenceFragmentCompat, group: ChannelGroup, key: String) {
    val options = withContext(Dispatchers.IO) {
        GroupOptionsRepository.get(group)
    }
    if (isActive) {
        // A missing options record and an unset flag both give null here, so both fall back to the
        // default summary.
        val summary = when (options?.useExternalPlayer) {
            null -> getDefaultUseExternalPlayerSummary(fragment)
            true -> fragment.getString(StringRes.yes)
            else -> fragment.getString(StringRes.no)
        }
        fragment.findPreference<Preference>(key)?.summary = summary
    }
}
