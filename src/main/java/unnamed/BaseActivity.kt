package unnamed

import androidx.fragment.app.FragmentActivity

/** The app's base activity: the screens that host fragments (settings, options, wizards) extend it. */
open class BaseActivity : FragmentActivity()
