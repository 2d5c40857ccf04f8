package ar.zalvilin.impacttv.settings.ui.channeloptions

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import kotlinx.android.parcel.Parcelize
import unnamed.ChannelGroup

/**
 * BUILD SCAFFOLD, not part of the app: stands for src/main's ChannelOptionsActivity.java (out of
 * the build) that AppNavigator starts. Delete this file when the real class joins the build.
 */
class ChannelOptionsActivity : FragmentActivity() {
    @Parcelize
    class Args(val channelId: Long, val channelGroupData: ChannelGroup) : Parcelable
}
