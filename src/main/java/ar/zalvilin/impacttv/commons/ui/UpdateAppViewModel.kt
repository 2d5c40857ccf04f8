package ar.zalvilin.impacttv.commons.ui

import androidx.lifecycle.ViewModel
import ar.zalvilin.core.util.downloadFileAsync
import java.io.File
import unnamed.LiveEvent
import unnamed.appContext

/** The update screen's view model: it downloads the new APK to the file that installApk installs. */
class UpdateAppViewModel : ViewModel() {

    /** The download's result, once. */
    @JvmField val apkDownloaded = LiveEvent<ApkDownloadedEvent>()

    /** Downloads [apkUrl] to the file of the cache's "apk" folder that [UpdateAppActivity.installApk] installs. */
    fun downloadApk(apkUrl: String) {
        downloadFileAsync(apkUrl, File(appContext.cacheDir, "apk"), "tivimate.apk") { apkDownloaded.value = ApkDownloadedEvent(it) }
    }

    class ApkDownloadedEvent(@JvmField val success: Boolean)
}
