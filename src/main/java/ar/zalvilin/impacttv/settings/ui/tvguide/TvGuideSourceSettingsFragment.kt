/*
 * Shows one source's name, URL, time-offset and delete rows, filled by a ViewModel whose factory
 * is built from this fragment. Renaming and deleting go through separate activities. Their results
 * return in onActivityResult and are written by TvGuideSources on the IO dispatcher. The observed
 * source then updates the rows, or pops this screen once it becomes null. The time-offset row
 * opens TvGuideTimeOffsetFragment with the source's id and current offset.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import ar.zalvilin.core.data.db.entities.TvgSource
import ar.zalvilin.core.util.popBackStackSafe
import ar.zalvilin.core.util.readArgs
import ar.zalvilin.impacttv.R
import kotlin.math.abs
import kotlin.reflect.KProperty
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.TvGuideSourceSettingsOwner
import unnamed.TvGuideSourceSettingsViewModel
import unnamed.TvGuideSourceSettingsViewModelFactory
import unnamed.TvGuideSources
import unnamed.openScreen

/** The settings of one TV guide source: its name, its URL, its time offset and its deletion. */
class TvGuideSourceSettingsFragment : LeanbackPreferenceFragmentCompat() {

    @Parcelize
    data class Args(@JvmField val sourceId: Long) : Parcelable

    /** Read by TvGuideSourceSettingsViewModelFactory. */
    @JvmField val args: Lazy<Args> = lazy { readArgs<Args>() }

    /**
     * Lazy, so the provider is first asked when onViewCreated observes the source, after the
     * fragment is attached.
     */
    private val viewModel: TvGuideSourceSettingsViewModel by lazy {
        ViewModelProvider(this, TvGuideSourceSettingsViewModelFactory(TvGuideSourceSettingsOwner(this)))
            .get(TvGuideSourceSettingsViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Rows get keys and titles only; showSource fills their summaries once the source arrives.
        preferenceScreen = preferenceManager.createPreferenceScreen(context)
        for ((key, title) in listOf("sourceName" to R.string.settings_source_name, "sourceUrl" to R.string.settings_tv_guide_url,
                "timeOffset" to R.string.settings_time_offset_h_min, "deleteSource" to R.string.settings_delete_tv_guide_source)) {
            preferenceScreen.addPreference(Preference(context).apply {
                this.key = key
                this.title = getString(title)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each emission passes through showSource. Tying the observer to viewLifecycleOwner keeps
        // updates away from a destroyed view.
        viewModel.source.observe(viewLifecycleOwner, Observer(::showSource))
    }

    private fun showSource(source: TvgSource?) {
        // a deleted source closes its screen
        if (source == null) {
            parentFragmentManager.popBackStackSafe()
            return
        }
        // The screen title follows the source name, so a rename shows here too.
        preferenceScreen.title = source.name
        findPreference<Preference>("sourceName")?.summary = source.name
        findPreference<Preference>("sourceUrl")?.summary = source.url
        // timeOffset is in minutes, shown as a sign, hours and two-digit minutes. For example, -90
        // gives -1:30, 5 gives +0:05, and 0 gives +0:00.
        findPreference<Preference>("timeOffset")?.summary = (if (source.timeOffset < 0) "-" else "+") +
            abs(source.timeOffset) / 60 + ":" + (abs(source.timeOffset) % 60).toString().padStart(2, '0')
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Clicks that arrive before the source has loaded are consumed and ignored.
        val source = viewModel.source.value ?: return true
        when (preference.key) {
            "timeOffset" -> openScreen(TvGuideTimeOffsetFragment().apply {
                // Passes the current offset, so the next screen can start from it.
                arguments = Bundle().apply { putParcelable("args", TvGuideTimeOffsetFragment.Args(source.id, source.timeOffset)) }
            })
            "sourceName" -> startActivityForResult(Intent(context, TvGuideSourceNameActivity::class.java)
                .putExtra("ar.zalvilin.impacttv.settings.Args", TvGuideSourceNameActivity.Args(source.name)), REQUEST_NAME)
            "deleteSource" -> startActivityForResult(Intent(context, DeleteTvGuideSourceActivity::class.java), REQUEST_DELETE)
        }
        // Every click is consumed, including rows this when does not handle.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled activity ends here for both request codes.
        if (resultCode != Activity.RESULT_OK) return
        // The id comes from the arguments, not the loaded source, so it is available even when the
        // LiveData has not delivered yet.
        val id = args.value.sourceId
        // Only the name activity sets this extra; a delete result ignores it.
        val name = data?.getStringExtra("ar.zalvilin.impacttv.settings.SourceName")
        GlobalScope.launch(Dispatchers.IO) {
            // A name result without the extra does nothing. After a delete, the source turns null
            // and showSource pops the screen.
            if (requestCode == REQUEST_DELETE) TvGuideSources.delete(id) else if (name != null) TvGuideSources.rename(id, name)
        }
    }

    companion object {
        @JvmField val `$$delegatedProperties`: Array<KProperty<*>> = arrayOf(TvGuideSourceSettingsFragment::args)
        private const val REQUEST_NAME = 1
        private const val REQUEST_DELETE = 2
    }
}
