/*
 * Room's invalidation tracker re-runs TvGuideSources.get on its query executor while the LiveData
 * is observed and whenever tvg_sources changes. A rename or offset change therefore reaches the
 * screen, and a deleted source arrives as null.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.entities.TvgSource
import ar.zalvilin.impacttv.settings.ui.tvguide.TvGuideSourceSettingsFragment

/** The guide source [sourceId] as its settings screen shows it, read again when the sources change. */
class TvGuideSourceSettingsViewModel(sourceId: Long) : ViewModel() {
    val source: LiveData<TvgSource?> = TvPlayerDatabase.getInstance().invalidationTracker
        .createLiveData(arrayOf("tvg_sources"), false) { TvGuideSources.get(sourceId) }
}

/** The settings screen of a guide source, as TvGuideSourceSettingsViewModelFactory reads its arguments. */
class TvGuideSourceSettingsOwner(@JvmField val `this$0`: TvGuideSourceSettingsFragment)
