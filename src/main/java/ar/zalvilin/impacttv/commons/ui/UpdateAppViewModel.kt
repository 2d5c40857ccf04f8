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

    /** Downloads [apkUrl] into the cache's "apk" folder. */
    fun downloadApk(apkUrl: String) {
        downloadFileAsync(apkUrl, File(appContext.cacheDir, "apk"), "tivimate.apk") { apkDownloaded.value = ApkDownloadedEvent(it) }
    }

    class ApkDownloadedEvent(@JvmField val success: Boolean)
}
