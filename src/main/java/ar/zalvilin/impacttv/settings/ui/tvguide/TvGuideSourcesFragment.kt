/*
 * Lists the TV guide sources from TvGuideSources as rows keyed by their id, rebuilt on every
 * change, with the add row always first. The add row starts TvGuideUrlActivity by class name. A
 * non-empty URL it returns is added on the IO dispatcher, and the new id is then scrolled to on
 * the main thread. Any other row opens TvGuideSourceSettingsFragment for its id.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.Observer
import androidx.preference.Preference
import ar.zalvilin.core.data.db.entities.TvgSource
import ar.zalvilin.impacttv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.TvGuideSources
import unnamed.openScreen

/**
 * The TV guide sources: one row each (its name, its URL below), which opens its settings, and a
 * row that adds a source from the URL that TvGuideUrlActivity asks for.
 */
class TvGuideSourcesFragment : LeanbackPreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceScreen = preferenceManager.createPreferenceScreen(context).also {
            it.title = getString(R.string.settings_tv_guide_sources)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying the observer to viewLifecycleOwner keeps rebuilds away from a destroyed view.
        TvGuideSources.sources().observe(viewLifecycleOwner, Observer(::showSources))
    }

    private fun showSources(sources: List<TvgSource>) {
        // All rows are dropped and recreated on each change, add row included.
        preferenceScreen.removeAll()
        preferenceScreen.addPreference(Preference(context).apply {
            key = ADD_KEY
            title = getString(R.string.settings_add_tv_guide_source)
        })
        for (source in sources) {
            preferenceScreen.addPreference(Preference(context).apply {
                // The id as text: selectSource scrolls by it, and onPreferenceTreeClick parses it
                // back with toLong.
                key = source.id.toString()
                title = source.name
                summary = source.url
            })
        }
    }

    /** Moves the selection to the source with the id [key]. */
    fun selectSource(key: String) {
        scrollToPreference(key)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key == ADD_KEY) {
            // The result returns with REQUEST_URL and is read in onActivityResult.
            startActivityForResult(Intent().setClassName(requireContext(), "ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideUrlActivity")
                .putExtra("ar.zalvilin.impacttv.settings.Args", TvGuideUrlActivity.Args(null)), REQUEST_URL)
        } else {
            openScreen(TvGuideSourceSettingsFragment().apply {
                // Every key except ADD_KEY is a numeric id here, so toLong does not meet the add
                // row's key.
                arguments = Bundle().apply { putParcelable("args", TvGuideSourceSettingsFragment.Args(preference.key.toLong())) }
            })
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Read before the checks because data may be null. A missing or empty URL ends here, the
        // same as a cancel.
        val url = data?.getStringExtra("ar.zalvilin.impacttv.settings.TvGuideUrl")
        if (requestCode != REQUEST_URL || resultCode != Activity.RESULT_OK || url.isNullOrEmpty()) return
        // Main.immediate starts at once when already on the main thread. The coroutine switches to
        // IO for the insert and returns to the main thread for the scroll.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val id = withContext(Dispatchers.IO) { TvGuideSources.add(url) }
            // The view check covers a user who left while the insert ran, since scrolling needs
            // the list.
            if (view != null) selectSource(id.toString())
        }
    }

    private companion object {
        const val ADD_KEY = "addTvGuideSource"
        const val REQUEST_URL = 1
    }
}
