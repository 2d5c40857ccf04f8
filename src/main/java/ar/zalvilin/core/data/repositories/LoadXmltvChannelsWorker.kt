/*
 * Runs on the IO dispatcher as one WorkManager job: a blocking download written in full to a
 * freshly named file, a parse of that file through EpgFileRegistry that collects the channels the
 * parser reports, and finally registration of file and channels under the guide URL. Any exception
 * on the way ends the work as failure, logged with the URL.
 */
package ar.zalvilin.core.data.repositories

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import ar.zalvilin.core.util.getAssignEpgDir
import ar.zalvilin.core.util.okHttpClient
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import okio.sink
import timber.log.Timber
import unnamed.EpgFileRegistry
import unnamed.TvgChannel
import unnamed.XmltvParser
import unnamed.XmltvProgram

/**
 * Downloads the guide at "tvg_url" into the "assign_epg" folder and lists its channels for the
 * channel-assignment screen (EpgFileRegistry.channels()[url]); "is_full_scan" also looks for
 * channels listed among the programmes. The one-channel update reads the same file later.
 */
class LoadXmltvChannelsWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Without a URL the work fails at once.
        val url = inputData.getString("tvg_url") ?: return@withContext Result.failure()
        val fullScan = inputData.getBoolean("is_full_scan", false)
        try {
            okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) {
                    Timber.tag("TvGuideRepository").d("Response from server is unsuccessful, code = %d", response.code)
                    return@withContext Result.failure()
                }
                // A new random name on every run, so two downloads never write the same file.
                val fileName = UUID.randomUUID().toString()
                val file = File(getAssignEpgDir("assign_epg"), fileName)
                // The whole body is saved before parsing begins.
                file.sink().buffer().use { it.writeAll(response.body!!.source()) }
                val source = EpgFileRegistry.streamOf(response)
                val channels = ArrayList<TvgChannel>()
                // Programmes are ignored and only channels are collected; stop reports the
                // worker's isStopped, so the parse can learn of a cancelled job.
                EpgFileRegistry.load(file, source) { input ->
                    XmltvParser.parse(input, false, fullScan, object : XmltvParser.XmltvCallback {
                        override fun onChannel(xmltvChannel: TvgChannel) { channels.add(xmltvChannel) }
                        override fun onProgram(xmltvProgram: XmltvProgram) {}
                        override fun stop(): Boolean = isStopped
                        override fun filter(xmltvChannelId: String): Boolean = false
                        override fun skip(xmltvChannelId: String): Boolean = true
                    })
                }
                // Registered only after the parse, so the channel list appears complete or not at
                // all.
                EpgFileRegistry.register(url, fileName, source, channels)
            }
            Result.success()
        } catch (e: Exception) {
            Timber.tag("TvGuideRepository").e(e, "Failed to load TV guide channels, url: %s", url)
            Result.failure()
        }
    }
}
