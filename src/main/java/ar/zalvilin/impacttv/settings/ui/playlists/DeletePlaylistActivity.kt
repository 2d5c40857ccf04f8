/*
 * Adds DeletePlaylistFragment as the root guided step on a fresh start only. After recreation the
 * fragment manager restores it instead.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.app.GuidedStepSupportFragment
import kotlinx.android.parcel.Parcelize
import unnamed.BaseActivity

/** Hosts [DeletePlaylistFragment] for the playlist named in its [Args] (extra "ar.zalvilin.impacttv.settings.Args"). */
class DeletePlaylistActivity : BaseActivity() {
    /**
     * Read on first use. It throws if the extra is missing.
     */
    val args: Args by lazy { intent.getParcelableExtra<Args>("ar.zalvilin.impacttv.settings.Args")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, DeletePlaylistFragment(), android.R.id.content)
        }
    }

    @Parcelize
    data class Args(val playlistName: String) : Parcelable
}
