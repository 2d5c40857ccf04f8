@file:JvmName("MiscKt")

package unnamed

import androidx.fragment.app.Fragment
import ar.zalvilin.impacttv.commons.ui.ChannelGroupsFragment

/** The app's navigator (AppNavigator.INSTANCE), set when the app starts (TvPlayerApplication). */
lateinit var uiNavigator: UiNavigator

/** The TV guide's groups panel for [type]. */
fun newChannelGroupsFragment(type: ChannelGroupsFragment.Type): Fragment = ChannelGroupsFragment.newInstance(type)
