/*
 * Adds UnlockPremiumFragment as the root guided step in the window's content view on the first
 * creation only; after recreation the fragment manager restores the steps already on the stack.
 */
package ar.zalvilin.impacttv.unlock.ui

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import unnamed.BaseActivity

/** The unlock premium screen: hosts [UnlockPremiumFragment] and the steps that follow it. */
class UnlockPremiumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            GuidedStepSupportFragment.addAsRoot(this, UnlockPremiumFragment(), android.R.id.content)
        }
    }
}
