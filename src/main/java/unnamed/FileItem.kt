/*
 * Models the file picker's entries, their display order, the filter that chooses which files a
 * listing keeps, and the step that focuses the list once it is filled. ExtensionFilter decides
 * what is listed, and FileItemOrder then sorts the resulting items.
 */
package unnamed

import java.io.File
import java.io.FileFilter

/** A file or folder of the file picker. */
data class FileItem(val name: String, val path: String, val isFolder: Boolean)

/** The picker's order: folders first, then by name (case ignored). */
object FileItemOrder {
    /**
     * false sorts before true, so !isFolder puts folders first, and ties are broken by the
     * lower-cased name. Example: folder "b", file "A" and folder "C" sort as b, C, A.
     */
    @JvmField val comparator: Comparator<FileItem> =
        compareBy<FileItem>({ !it.isFolder }, { it.name.lowercase() })
}

/**
 * What the picker lists: visible folders, and unless [foldersOnly] the visible files whose
 * extension is one of [fileExts] (any file when empty).
 */
class ExtensionFilter(private val foldersOnly: Boolean, private val fileExts: List<String>) : FileFilter {
    /**
     * Hidden entries are dropped first and folders are always kept; with foldersOnly, every plain
     * file is refused. extension is the text after the last dot, or "" when there is none, so
     * "guide.XML" matches "xml", and "README" matches only an empty entry in fileExts.
     */
    override fun accept(file: File): Boolean = !file.isHidden && (file.isDirectory ||
        !foldersOnly && (fileExts.isEmpty() || fileExts.any { file.extension.equals(it, ignoreCase = true) }))
}

/** Focuses the picker's list once its first items are shown. */
class ScrollRunnable(private val list: android.view.View) : Runnable {
    override fun run() {
        list.requestFocus()
    }
}
