@file:JvmName("CommonUtilsKt")
@file:JvmMultifileClass

package ar.zalvilin.core.util

import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment

// Helpers that the playlist and group screens call.

/** The fragment's arguments (stored under "args"), as the playlist and group screens name the read. */
fun <T : Parcelable> Fragment.of(): T = getArgs()
fun <T : Parcelable> getFragmentArgs(fragment: Fragment): T = fragment.getArgs()

/** A URL as the user typed it, percent-escapes decoded (a TV-guide URL, an Xtream Codes parameter). */
@JvmName("resolveUrlText")
fun String.resolveUrl(): String = Uri.decode(this)

fun <T : Parcelable> getArgsFromFragment(fragment: Fragment): T = fragment.getArgs()

/** A typed server address less a last dot (TV keyboards end a text with one). */
fun dropLastDot(text: String): String = text.removeSuffix(".")
