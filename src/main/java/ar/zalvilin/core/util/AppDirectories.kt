@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

import java.io.File
import unnamed.appContext

/** The app's directory [name] in its files directory, made when missing (the send-logs job's "logs"). */
fun getDirectory(name: String): File = File(appContext.filesDir, name).apply { mkdirs() }
