/*
 * Enqueues TV guide work with WorkManager through appContext, which must be set before any call.
 * Updates and clear runs share one unique name, so TvGuideSettingsViewModel can watch both, while
 * the hourly check has a name of its own. updateScheduled lives only in memory.
 */
package unnamed

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import ar.zalvilin.core.data.repositories.PeriodicTvGuideWorker
import ar.zalvilin.core.data.repositories.TvGuideWorker
import java.util.concurrent.TimeUnit

/**
 * Starts the TV guide work: an update or a clear run as the unique work "tv_guide_work"
 * (TvGuideWorker tells them by their tags), and the hourly check whether a scheduled update is due.
 */
object TvGuideRepository {
    @JvmField val instance = this

    /** Downloads the guide sources of the playlists again (TvGuideWorker, tag "tv_guide_update"). */
    fun update() {
        val request = OneTimeWorkRequest.Builder(TvGuideWorker::class.java).addTag("tv_guide_update").build()
        // REPLACE cancels any pending or running work of that name, a clear run included, before
        // this update starts.
        WorkManager.getInstance(appContext).enqueueUniqueWork("tv_guide_work", ExistingWorkPolicy.REPLACE, request)
    }

    /** Lets PeriodicTvGuideWorker look every hour whether the update interval has passed. */
    fun schedulePeriodicUpdate() {
        val request = PeriodicWorkRequest.Builder(PeriodicTvGuideWorker::class.java, 1, TimeUnit.HOURS).build()
        // KEEP leaves an existing schedule untouched, so calling this at every start doesn't reset
        // the hourly timer.
        WorkManager.getInstance(appContext)
            .enqueueUniquePeriodicWork("periodic_tv_guide_work", ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /**
     * Not persisted: each new process starts with false.
     */
    private var updateScheduled = false

    /** Whether the schedule started an update in this process already (PeriodicTvGuideWorker imports this object as DebugFlags). */
    @JvmStatic fun isUpdateScheduled(): Boolean = updateScheduled
    @JvmStatic fun setUpdateScheduled(scheduled: Boolean) { updateScheduled = scheduled }
}
