package ar.zalvilin.impacttv.unlock.ui

import androidx.fragment.app.FragmentActivity

/**
 * BUILD SCAFFOLD, not part of the app: stands for the missing unlock-premium screen that
 * AppNavigator.openUnlockPremium starts; it shows nothing. Delete this file when the real class
 * joins the build.
 */
class UnlockPremiumActivity : FragmentActivity()
