package ar.zalvilin.impacttv.commons.ui.filepicker

import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.app.GuidedStepSupportFragment
import kotlinx.android.parcel.Parcelize
import unnamed.BaseActivity

/**
 * Hosts [FilePickerFragment]; returns the picked file or folder as the result intent's data
 * (a file:// URI).
 */
class FilePickerActivity : BaseActivity() {
    val args: Args by lazy { intent.getParcelableExtra<Args>(EXTRA_ARGS)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, FilePickerFragment(), android.R.id.content)
        }
    }

    /** [prompt] under the folder's name; a folder is picked when [isFolderSelection], else a file with one of [fileExts]. */
    @Parcelize
    data class Args(val prompt: String, val isFolderSelection: Boolean, val fileExts: List<String>) : Parcelable

    companion object {
        const val EXTRA_ARGS = "ar.zalvilin.impacttv.settings.Args"
    }
}
