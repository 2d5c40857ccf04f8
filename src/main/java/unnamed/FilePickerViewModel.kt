package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel as BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

import java.io.File

class FilePickerViewModel(
    folderPath: String,
    showHidden: Boolean,
    fileExts: List<String>
) : BaseViewModel() {

    val fileItems: LiveData<List<FileItem>> = MutableLiveData()

    private var listJob: Job? = null

    init {
        listFiles(folderPath, showHidden, fileExts)
    }

    fun listFiles(folderPath: String, showHidden: Boolean, fileExts: List<String>) {
        // Runs on the IO dispatcher in the application scope, so the listing keeps running after
        // this ViewModel is cleared. A newer listing cancels the older one, whose result is then
        // not set.
        listJob?.cancel()
        listJob = GlobalScope.launch(Dispatchers.IO) {
            // listFiles returns null when the path is missing, is not a directory or cannot be
            // read; an empty list is set then.
            val fileList = File(folderPath).listFiles(ExtensionFilter(showHidden, fileExts))
                ?: emptyArray()

            val fileItems = fileList
                .map { FileItem(it.name, it.path, it.isDirectory) }
                .let { items -> items.sortedWith(FileItemOrder.comparator) }

            withContext(Dispatchers.Main) {
                (this@FilePickerViewModel.fileItems as MutableLiveData<List<FileItem>>).value = fileItems
            }
        }
    }

    /** The names the picker uses for the list and its loading. */
    val fileItemsLiveData: LiveData<List<FileItem>> get() = fileItems

    fun loadFolder(folderPath: String, showHidden: Boolean, fileExts: List<String>) = listFiles(folderPath, showHidden, fileExts)
}
