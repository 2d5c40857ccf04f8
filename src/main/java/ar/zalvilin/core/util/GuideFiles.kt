@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

import java.io.File
import unnamed.AppContextProvider

/** The cache folder [name] (created when missing): "epg" for the guide update, "assign_epg" for channel assignment. */
fun cacheDir(name: String): File = File(AppContextProvider.appContext.cacheDir, name).apply { mkdirs() }
fun getCacheFolder(name: String): File = cacheDir(name)
fun getAssignEpgDir(name: String): File = cacheDir(name)
