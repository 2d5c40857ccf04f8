@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

import java.io.File
import unnamed.AppContextProvider

/** The cache folder [name] (created when missing): "epg" for the guide update, "assign_epg" for channel assignment. */
fun cacheDir(name: String): File = File(AppContextProvider.appContext.cacheDir, name).apply { mkdirs() }
fun getCacheFolder(name: String): File = cacheDir(name)
fun getAssignEpgDir(name: String): File = cacheDir(name)

/** The fragment's arguments, stored under "args" (the TV guide settings screens' name for getArgs). */
fun <T : android.os.Parcelable> androidx.fragment.app.Fragment.readArgs(): T = getArgs()
