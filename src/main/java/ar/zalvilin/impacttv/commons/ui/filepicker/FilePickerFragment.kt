/*
 * Shows a Leanback guided-step screen for browsing device storage, and hands the chosen file or
 * folder back to the calling activity as a file Uri. onCreate restores or initialises the current
 * folder, and onViewCreated subscribes to the view model's file list. Each list it emits is
 * rebuilt by updateActions into one action per entry. Clicking an entry either calls
 * navigateToFolder, which updates the history and asks the view model to load the new folder, or
 * returns the result and finishes. The mutable fields tie the steps together: currentFolderPath,
 * folderPathHistory, folderPathToSelect and the isNavigating guard.
 */
package ar.zalvilin.impacttv.commons.ui.filepicker

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.impacttv.commons.R
import ar.zalvilin.impacttv.commons.ui.BaseGuidedStepFragment
import java.io.File
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte18
import unnamed.FileItem
import unnamed.FilePickerViewModel
import unnamed.FilePickerViewModelFactory
import unnamed.IntegrityState
import unnamed.ScrollRunnable

/**
 * File picker fragment.
 * */
class FilePickerFragment : BaseGuidedStepFragment() {
    /**
     * Resolved on first use by casting the host activity, so this fragment works only inside
     * FilePickerActivity; any other host makes the cast throw.
     */
    private val lazyArgs: Lazy<FilePickerActivity.Args> =
        lazy { (activity as FilePickerActivity).args }
    /**
     * Runs once, on the first read of viewModel, which happens in onViewCreated. Checks on
     * IntegrityState come first, and their outcome decides which factory supplies the view model.
     */
    private val lazyViewModel: Lazy<FilePickerViewModel> = lazy {
        // Integrity checks against the bundled reference data.
        if (IntegrityState.primaryBytes != null) {
            // Compares stored bytes in primaryBytes with a value from readBlobByte1. A mismatch
            // sets primaryValid to false and replaces primaryCounter.
            if (IntegrityState.primaryBytes!![184].toInt() != 50 ||
                readBlobByte1(184) != (IntegrityState.primaryBytes!![187].toInt() and 0xff) + 32
            ) {
                IntegrityState.primaryValid = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![9200].toInt()
            }
        }

        if (IntegrityState.secondaryBytes != null) {
            // Same kind of check on secondaryBytes. A mismatch sets secondaryValid to false and
            // replaces secondaryCounter.
            if (IntegrityState.secondaryBytes!![364].toInt() != 123) {
                IntegrityState.secondaryValid = false
                val counter = IntegrityState.secondaryCounter
                IntegrityState.secondaryCounter = counter / (counter - 12)
                IntegrityState.secondaryCounter = IntegrityState.secondaryBytes!![44772].toInt()
            }
        }

        // Skipped while trustedNames is null. If any of the three conditions holds, signatureValid
        // becomes false and both byte arrays are zero-filled. After that, primaryBytes[56] reads
        // 0, so the isIntact check below takes its else branch.
        if (IntegrityState.trustedNames != null) {
            if (IntegrityState.sourceText!!.indexOf(IntegrityState.searchText!!) !=
                IntegrityState.secondaryCounter - IntegrityState.primaryCounter ||
                IntegrityState.trustedNames!!.contains(
                    IntegrityState.callerMethod?.name ?: IntegrityState.fallbackName
                ) ||
                IntegrityState.signature!!.length != IntegrityState.expectedSignatureLength
            ) {
                IntegrityState.signatureValid = false
                IntegrityState.primaryBytes!!.fill(0)
                IntegrityState.secondaryBytes!!.fill(0)
            }
        }

        val factory = FilePickerViewModelFactory(this)

        // True when primaryBytes is null or both byte comparisons match. Otherwise it takes
        // primaryValid, which that branch has just set to false.
        val isIntact = if (IntegrityState.primaryBytes != null) {
            if (IntegrityState.primaryBytes!![56].toInt() == 48 &&
                readBlobByte18(56) == (IntegrityState.primaryBytes!![62].toInt() and 0xff) + 50
            ) {
                true
            } else {
                IntegrityState.primaryValid = false
                val counter = IntegrityState.primaryCounter
                IntegrityState.primaryCounter = counter / (counter - 8)
                IntegrityState.primaryCounter = IntegrityState.primaryBytes!![2688].toInt()
                IntegrityState.primaryValid
            }
        } else {
            true
        }

        // Both branches scope the view model to this fragment, so later reads of viewModel return
        // the same instance.
        if (isIntact) {
            ViewModelProvider(this, factory).get(FilePickerViewModel::class.java)
        } else {
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(FilePickerViewModel::class.java)
        }
    }

    private val lazyFolderIcon = lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_folder_white
        )
    }
    /**
     * mutate() gives this drawable its own state, so setting alpha (255 * 0.6 = 153) dims file
     * icons without changing other uses of the resource.
     */
    private val lazyFileIcon = lazy {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_file_white
        )?.mutate()?.apply { alpha = (255 * 0.6).toInt() }
    }

    /**
     * Always set in onCreate, either from saved state or from the external storage root, before
     * any code reads it.
     */
    lateinit var currentFolderPath: String
    /**
     * Folders visited before the current one. navigateToFolder appends to this list or removes
     * from it, and the list is saved with the instance state.
     */
    private var folderPathHistory = arrayListOf<String>()
    /**
     * Path of the entry to highlight after the next load. updateActions matches it against each
     * FileItem.path.
     */
    private var folderPathToSelect: String? = null
    /**
     * Entry ids start at 100 and only grow, so they never collide with the button ids 0 and 1.
     * onGuidedActionClicked depends on this to tell entries from buttons.
     */
    private var nextItemId = 100L
    /**
     * Set when navigation starts and cleared when updateActions receives the next list, so
     * repeated clicks during a load are ignored.
     */
    private var isNavigating = false
    /**
     * Not saved, so a recreated fragment runs the delayed scroll again on its first list.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // Uses !! because onSaveInstanceState always writes this key whenever it writes state.
            currentFolderPath = savedInstanceState.getString("current_folder_path")!!
            folderPathToSelect = savedInstanceState.getString("folder_path_to_select")
            folderPathHistory = savedInstanceState.getStringArrayList("folder_path_history")!!
        }

        if (!this::currentFolderPath.isInitialized) {
            currentFolderPath = Environment.getExternalStorageDirectory().path
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("current_folder_path", currentFolderPath)
        outState.putString("folder_path_to_select", folderPathToSelect)
        outState.putStringArrayList("folder_path_history", folderPathHistory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Enable marquee in long actions.
        guidedActionsStylist.actionsGridView.setOnChildViewHolderSelectedListener(object :
            OnChildViewHolderSelectedListener() {
            // Remembers the last highlighted row, so its marquee can be stopped when the selection
            // moves.
            private var previous: RecyclerView.ViewHolder? = null

            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                (child as? GuidedActionsStylist.ViewHolder)?.descriptionView?.apply {
                    keyListener = null
                    ellipsize = TextUtils.TruncateAt.MARQUEE
                    // A TextView marquee scrolls only while the view is selected, so long
                    // descriptions scroll on the focused row alone.
                    isSelected = true
                }

                (previous as? GuidedActionsStylist.ViewHolder)?.descriptionView?.isSelected = false
                previous = child
            }
        })

        // Every emission replaces the whole action list. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        viewModel.fileItemsLiveData.observe(viewLifecycleOwner, ::updateActions)
    }

    private fun updateActions(files: List<FileItem>) {
        isNavigating = false

        // Select the first item unless the folder to select is found.
        var newFolderSelectionIndex = 0

        actions = mutableListOf<GuidedAction>().apply {
            // Allow navigating to the parent folder.
            if (currentFolderPath.count { it == '/' } > 1) {
                add(
                    GuidedAction.Builder(context)
                        .id(nextItemId++)
                        .icon(folderIcon)
                        .title("..")
                        .build()
                )
            }

            if (files.isNotEmpty()) {
                files.forEach { file ->
                    add(
                        GuidedAction.Builder(context)
                            .id(nextItemId++)
                            .icon(if (file.isFolder) folderIcon else fileIcon)
                            .title(file.name)
                            .build()
                    )

                    if (file.path == folderPathToSelect) {
                        // size - 1 is the index of the action just added, which already counts the
                        // ".." row when present.
                        newFolderSelectionIndex = size - 1
                    }
                }
            } else {
                // With no entries, a disabled placeholder is shown, and its message depends on
                // folder or file mode.
                add(
                    GuidedAction.Builder(context)
                        .id(nextItemId++)
                        .title(if (args.isFolderSelection) R.string.file_picker_no_folders else R.string.file_picker_no_files)
                        .enabled(false)
                        .build()
                )
            }
        }

        guidedActionsStylist.actionsGridView.apply {
            selectedPosition = newFolderSelectionIndex

            if (isFirstLoad) {
                isFirstLoad = false
                // Posted 100 ms later so the scroll runs after the grid has laid out the new rows.
                postDelayed(ScrollRunnable(this), 100L)
            }
        }
    }

    override fun onCreateGuidance(savedInstanceState: Bundle?): GuidanceStylist.Guidance {
        return GuidanceStylist.Guidance(
            currentFolderTitle,
            args.prompt,
            null,
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_folder_white
            )
        )
    }

    /**
     * The buttons use ids 0 (Select, folder mode only) and 1 (Cancel), both below the entry range.
     */
    override fun onCreateButtonActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        if (args.isFolderSelection) {
            actions.add(
                GuidedAction.Builder(context)
                    .id(0L)
                    .title(R.string.select)
                    .build()
            )
        }

        actions.add(
            GuidedAction.Builder(context)
                .id(1L)
                .title(R.string.cancel)
                .build()
        )
    }

    override fun onGuidedActionClicked(action: GuidedAction) {
        // Handle folder/file selection actions (their ids start at 100).
        if (action.id >= 100L) {
            // The parent row is recognised by its title. Its target is the path up to the last
            // slash, e.g. "/a/b/c" becomes "/a/b".
            if (action.title == "..") {
                navigateToFolder(currentFolderPath.substringBeforeLast('/'), false)
            } else {
                // We need to work out what the position of the item is based on
                // whether ".." is in the list.
                actions.indexOf(action)
                    .takeIf { it != -1 }
                    ?.let { position ->
                        viewModel.fileItemsLiveData.value?.let { files ->
                            files[if (files.size != actions.size) position - 1 else position].let {
                                // The position maps back to files by comparing list sizes. For
                                // example, with ".." shown and 3 files, actions has 4 rows, so
                                // position 2 maps to files[1]. Folders are opened; anything else
                                // becomes the result.
                                if (it.isFolder) {
                                    navigateToFolder(it.path, false)
                                } else {
                                    returnFileResult(it.path)
                                }
                            }
                        }
                    }
            }
        } else when (action.id) {
            // Select returns the folder currently shown.
            0L -> returnFileResult(currentFolderPath)

            else -> super.onGuidedActionClicked(action)
        }
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun returnFileResult(path: String) {
        activity?.apply {
            // Send the selected path back to caller.
            setResult(
                Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(File(path)))
            )

            finish()
        }
    }

    private fun navigateToFolder(newFolderPath: String, isNavigatingForward: Boolean) {
        // Returns at once while a previous load has not yet delivered its list.
        if (isNavigating) return
        isNavigating = true

        // Remove the folder from the history if it was visited before,
        // otherwise record the current folder.
        folderPathHistory.listIterator(folderPathHistory.size)
            .let { iterator ->
                var folderPathIndex = -1

                // Searches from the newest entry backwards. After previous() returns a match,
                // nextIndex() is that match's own index.
                while (iterator.hasPrevious()) {
                    if (iterator.previous() == newFolderPath) {
                        folderPathIndex = iterator.nextIndex()
                        break
                    }
                }

                // Moving from /a/b back to /a, with history [/a], finds /a at index 0 and removes
                // it, leaving []. Moving from /a/b into /a/b/c finds no match, so /a/b is
                // appended.
                if (folderPathIndex == -1) {
                    folderPathHistory.add(currentFolderPath)
                } else {
                    folderPathHistory.removeAt(folderPathIndex)
                }
            }

        // Select the previous folder if navigating forwards.
        folderPathToSelect = if (isNavigatingForward) currentFolderPath else null
        // The old path is read above, before it is replaced here.
        currentFolderPath = newFolderPath

        // Update guidance title.
        guidanceStylist.titleView.text = currentFolderTitle

        // The result arrives through fileItemsLiveData in updateActions, which also clears
        // isNavigating.
        viewModel.loadFolder(newFolderPath, args.isFolderSelection, args.fileExts)
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return object : GuidedActionsStylist() {
            override fun onProvideItemLayoutId(): Int {
                return R.layout.item_file_picker_guidedactions
            }
        }
    }

    override fun onReleaseViews() {
    }

    /** Returns a cached instance of the navigation arguments. */
    val args: FilePickerActivity.Args by lazyArgs

    /**
     * Returns a cached view model. The view model shares the same lifecycle
     * of the fragment.
     */
    private val viewModel: FilePickerViewModel by lazyViewModel

    /** Returns a cached instance of the folder icon. */
    private val folderIcon: Drawable? by lazyFolderIcon

    /** Returns a cached instance of the file icon. */
    private val fileIcon: Drawable? by lazyFileIcon

    /** Returns the title for the currently selected folder. */
    private val currentFolderTitle: String
        get() = currentFolderPath.let {
            // The storage root shows a fixed label; any other folder shows its last path segment,
            // e.g. "/storage/emulated/0/Music" gives "Music".
            if (currentFolderPath == Environment.getExternalStorageDirectory().path) {
                getString(R.string.file_picker_storage)
            } else {
                currentFolderPath.substringAfterLast('/')
            }
        }
}
