/*
 * Chooses its first guided step from Args. When update is set, it uses the step that newInstance
 * makes from the URL and includeVod; otherwise it uses PlaylistUrlFragment. The step is added only
 * on a fresh start, since the fragment manager restores it after recreation. intent() builds the
 * launching intent with Args stored under EXTRA_ARGS.
 */
package ar.zalvilin.impacttv.settings.ui.playlists

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.app.GuidedStepSupportFragment
import kotlinx.android.parcel.Parcelize
import unnamed.BaseActivity
import unnamed.newInstance

/**
 * Hosts the steps that load a playlist: adding one ([Args.playlistId] 0) or changing the URL of
 * one from the URL step, or updating one from its URL ([Args.update]) from the status step.
 * Finishes with RESULT_OK once the playlist is stored.
 */
class PlaylistActivity : BaseActivity() {
    /**
     * Throws if the intent was not built with an Args extra.
     */
    val args: Args by lazy { intent.getParcelableExtra<Args>(EXTRA_ARGS)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val step = if (args.update) newInstance(args.playlistUrl, args.includeVod, false) else PlaylistUrlFragment()
            GuidedStepSupportFragment.addAsRoot(this, step, android.R.id.content)
        }
    }

    /**
     * The defaults describe a new playlist: id 0, an empty URL, no VOD and no update.
     */
    @Parcelize
    data class Args(
        val playlistId: Long = 0,
        val includeVod: Boolean = false,
        val playlistUrl: String = "",
        val update: Boolean = false
    ) : Parcelable

    companion object {
        const val EXTRA_ARGS = "ar.zalvilin.impacttv.settings.Args"

        @JvmStatic
        fun intent(context: Context, args: Args): Intent = Intent(context, PlaylistActivity::class.java).putExtra(EXTRA_ARGS, args)
    }
}
