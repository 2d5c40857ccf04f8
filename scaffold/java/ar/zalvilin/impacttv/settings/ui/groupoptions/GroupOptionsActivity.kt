package ar.zalvilin.impacttv.settings.ui.groupoptions

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import kotlinx.android.parcel.Parcelize
import unnamed.ChannelGroup

/**
 * BUILD SCAFFOLD, not part of the app: stands for the missing GroupOptionsActivity that
 * AppNavigator starts. Delete this file when the real class joins the build.
 */
class GroupOptionsActivity : FragmentActivity() {
    @Parcelize
    class Args(val channelGroupData: ChannelGroup) : Parcelable
}
