/*
 * Process-start entry points that hand their work to the TV guide and playlist repositories.
 */
package unnamed

import kotlinx.coroutines.runBlocking

/** Work that the application starts in the background when the process starts and comes up. */
object BackgroundJobs {

    /** Runs once per process start: the hourly look whether a scheduled TV guide update is due. */
    @JvmStatic fun runStartupJob() {
        TvGuideRepository.schedulePeriodicUpdate()
    }

    /** Housekeeping once per process start. */
    @JvmStatic fun runMaintenanceJob() {
    }

    /**
     * Brings the playlists up to date: playlist [playlistId], or else all of them, on the app's
     * start ([onAppStart]) only those set to update then. Blocks until done, then calls [onDone].
     */
    @JvmStatic fun runSyncJob(playlistId: Long?, onAppStart: Boolean, onDone: (() -> Unit)?) {
        // Example: playlistId 3 reloads only playlist 3. Null with onAppStart false reloads all
        // playlists; null with onAppStart true reloads only those with autoUpdate. Reloads run one
        // after another and block this thread; if one throws, onDone is not called.
        runBlocking {
            PlaylistRepository.getAll()
                .filter { if (playlistId != null) it.id == playlistId else !onAppStart || it.autoUpdate }
                .forEach { PlaylistRepository.reload(it.id) }
        }
        onDone?.invoke()
    }
}
