/*
 * Gives code without a context the application context. The context is read from
 * BaseTvPlayerApplication.instance on every access, not stored here. The companion also keeps a
 * few process-wide flags: coldStart starts true and startedBefore false, and only the mark methods
 * change them. Every alias routes to appContext or to isDebugBuild, so changing either of those
 * changes all their callers.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import ar.zalvilin.core.BaseTvPlayerApplication

/** The application context, for code that has no context of its own. */
val appContext: Context
    get() = AppContextProvider.appContext

/**
 * Holds the application context (the Application sets it in onCreate) and the process flags that
 * the start and the licence checks read.
 */
open class AppContextProvider {

    /** Java code also reaches these members through the other names of AppContextProvider (its subclasses). */
    companion object {

    /**
     * The shared object for callers that go through an instance.
     */
    @JvmField val INSTANCE = AppContextProvider()


    /**
     * Nothing is cached, so callers always get the application object current at that moment.
     */
    @JvmStatic
    val appContext: Context
        get() = BaseTvPlayerApplication.instance

    @JvmStatic fun appContext(): Context = appContext
    @JvmStatic fun getContext(): Context = appContext
    @JvmStatic fun get(): Context = appContext
    @JvmStatic @JvmName("appContextNow") fun getAppContext(): Context = appContext

    /** Set while an external video player plays a channel that this app handed over. */
    @JvmField var externalPlayerActive = false

    /**
     * Private: the start code reads and sets these only through the methods below.
     */
    private var startedBefore = false
    private var coldStart = true

    @JvmStatic fun hasStartedBefore(): Boolean = startedBefore
    @JvmStatic fun markStartedBefore(started: Boolean) { startedBefore = started }
    @JvmStatic fun isColdStart(): Boolean = coldStart
    @JvmStatic fun markColdStart(cold: Boolean) { coldStart = cold }

    /** True for a debug build: the manifest marks the application debuggable. */
    @JvmStatic
    fun isDebugBuild(): Boolean = appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    // The licence checks name the debug-build test in each place differently.
    @JvmStatic fun isRestrictedMode(): Boolean = isDebugBuild()
    /**
     * Each of these returns isDebugBuild's answer: true only when the manifest marks the
     * application debuggable, false otherwise.
     */
    @JvmStatic fun isRestricted(): Boolean = isDebugBuild()
    @JvmStatic fun isRestrictedBuild(): Boolean = isDebugBuild()
    @JvmStatic fun isLimitedBuild(): Boolean = isDebugBuild()
    @JvmStatic fun isTestBuild(): Boolean = isDebugBuild()
    @JvmStatic fun isDebug(): Boolean = isDebugBuild()
    @JvmStatic fun isDebuggable(): Boolean = isDebugBuild()
    @JvmStatic fun isStandalone(): Boolean = isDebugBuild()
    @JvmStatic fun isReady(): Boolean = isDebugBuild()
    @JvmStatic fun isAppBackgrounded(): Boolean = isDebugBuild()

    /** The configuration of the application resources; label names them if they are missing. */
    @JvmStatic
    fun checkResources(label: String): Configuration = unnamed.CommonHelpers.getAppConfiguration(label)
}
}
