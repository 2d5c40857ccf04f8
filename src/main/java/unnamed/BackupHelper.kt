package unnamed

import ar.zalvilin.core.util.isTvModeEnabled

/** Backup and restore of the app's settings. */
object BackupHelper {

    /** Whether TV mode was on in the session that the no-backup preferences describe. */
    @JvmStatic fun wasTvModeActive(): Boolean = isTvModeEnabled(AppContextProvider.appContext)
}
