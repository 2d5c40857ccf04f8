package unnamed

/** What the application does at start beside the background jobs. */
object StartupActions {

    /** Runs once per process start, in the background. */
    @JvmStatic fun initialize() {
    }

    /** Runs each time the app comes to the foreground, after the sync job is started. */
    @JvmStatic fun prepare() {
    }

    /** The auto-start on the first foreground entry, when the setting and the licence allow it. */
    @JvmStatic fun autoStart() {
    }
}
