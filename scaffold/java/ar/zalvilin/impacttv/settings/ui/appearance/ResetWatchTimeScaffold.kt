package ar.zalvilin.impacttv.settings.ui.appearance

import androidx.fragment.app.FragmentActivity

// BUILD SCAFFOLD, not part of the app: stands for src/main's ResetWatchTimeActivity.java (out of
// the build), which AppNavigator.openResetWatchTime starts. Delete this file when the real class
// joins the build.

class ResetWatchTimeActivity : FragmentActivity()
