/*
 * Starting points for adding a playlist: the status step's factory, the file picker launch, flags
 * for restricted builds, a one-time output format handed between screens, and a key helper that
 * acts once per press.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.leanback.app.GuidedStepSupportFragment
import ar.zalvilin.impacttv.settings.ui.playlists.PlaylistStatusFragment

/** The status step that loads the playlist at [url] ([isXtreamCodesLogin]: from the Xtream Codes login). */
fun newInstance(url: String, includeVod: Boolean, isXtreamCodesLogin: Boolean): GuidedStepSupportFragment =
    PlaylistStatusFragment().apply {
        // The status step reads its arguments under the key "args".
        arguments = bundleOf("args" to PlaylistStatusFragment.Args(url, includeVod, isXtreamCodesLogin))
    }

/** Opens the file picker for a result ([requestCode]); the result intent's data is the picked path. */
fun openFilePicker(fragment: androidx.fragment.app.Fragment, prompt: String, isFolderSelection: Boolean, fileExts: List<String>, requestCode: Int) {
    // The picker gets its prompt, folder mode and extensions as one Args extra.
    val intent = android.content.Intent(fragment.requireContext(), ar.zalvilin.impacttv.commons.ui.filepicker.FilePickerActivity::class.java)
        .putExtra(ar.zalvilin.impacttv.commons.ui.filepicker.FilePickerActivity.EXTRA_ARGS,
            ar.zalvilin.impacttv.commons.ui.filepicker.FilePickerActivity.Args(prompt, isFolderSelection, fileExts))
    // The result reaches the fragment's onActivityResult with requestCode.
    fragment.startActivityForResult(intent, requestCode)
}
/**
 * The extension and the top-level function would have the same JVM signature, so this JvmName
 * keeps them apart.
 */
@JvmName("openFilePickerFrom")
fun androidx.fragment.app.Fragment.openFilePicker(prompt: String, isFolderSelection: Boolean, fileExts: List<String>, requestCode: Int) =
    openFilePicker(this, prompt, isFolderSelection, fileExts, requestCode)

/** The Xtream Codes output format picked on the output screen, for the parameters screen to take once. */
var pendingOutputFormat: String? = null

/** Whether this is a restricted (debug) build, as the licence tests of the reorder screens name it. */
fun isDeviceRestricted(): Boolean = AppContextProvider.isRestrictedMode()
/**
 * Gives the same answer as isDeviceRestricted.
 */
fun isLimitedMode(): Boolean = AppContextProvider.isRestrictedMode()

/** Runs [block] once per press of a click key: when it is released. */
inline fun android.view.KeyEvent.handleClickKey(block: () -> Any?) {
    // ACTION_DOWN and its repeats are ignored, so a held key runs block once, on release.
    if (action == android.view.KeyEvent.ACTION_UP) block()
}
/**
 * Another name for handleClickKey.
 */
inline fun android.view.KeyEvent.performClick(block: () -> Any?) = handleClickKey(block)
