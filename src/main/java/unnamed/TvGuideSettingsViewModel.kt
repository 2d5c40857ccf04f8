/*
 * Exposes the WorkInfo list of "tv_guide_work", which is empty until that work is first enqueued,
 * and the LiveData of all guide sources. Both are built when the view model is created.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkInfo
import androidx.work.WorkManager

/** The TV guide settings: the state of the guide work, and the guide sources (their changes refresh the screen). */
class TvGuideSettingsViewModel : ViewModel() {
    val workInfos: LiveData<List<WorkInfo>> = WorkManager.getInstance(appContext).getWorkInfosForUniqueWorkLiveData("tv_guide_work")
    val events: LiveData<*> = TvGuideSources.sources()
}
