package unnamed

/** Work that the application starts in the background when the process starts and comes up. */
object BackgroundJobs {

    /** Runs once per process start: the hourly look whether a scheduled TV guide update is due. */
    @JvmStatic fun runStartupJob() {
        TvGuideRepository.schedulePeriodicUpdate()
    }

    /** Housekeeping once per process start. */
    @JvmStatic fun runMaintenanceJob() {
    }

    /** Brings the playlists up to date when the app comes to the foreground. */
    @JvmStatic fun runSyncJob(playlistId: Long?, onAppStart: Boolean, onDone: (() -> Unit)?) {
    }
}
