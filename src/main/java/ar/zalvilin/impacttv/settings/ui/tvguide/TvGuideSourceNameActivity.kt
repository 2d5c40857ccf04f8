/*
 * Reads the source name from the launching intent and adds TvGuideSourceNameFragment as the root
 * guided step.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.os.Bundle
import android.os.Parcelable
import androidx.leanback.app.GuidedStepSupportFragment
import kotlinx.android.parcel.Parcelize
import unnamed.BaseActivity

/** Hosts [TvGuideSourceNameFragment] for the source named in its [Args] (extra "ar.zalvilin.impacttv.settings.Args"). */
class TvGuideSourceNameActivity : BaseActivity() {
    /**
     * Lazy, so the intent is read on first use. The extra is required: without it the !! throws.
     */
    val args: Args by lazy { intent.getParcelableExtra<Args>("ar.zalvilin.impacttv.settings.Args")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a recreation the fragment manager restores the step
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, TvGuideSourceNameFragment(), android.R.id.content)
        }
    }

    @Parcelize
    data class Args(val sourceName: String) : Parcelable
}
