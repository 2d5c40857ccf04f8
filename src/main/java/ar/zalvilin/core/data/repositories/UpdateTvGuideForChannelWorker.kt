/*
 * Imports one channel's programs from a stored EPG file as background work. doWork looks up the
 * file name and source registered for the "tvg_url" input. If that file exists under the
 * assign_epg directory, it passes the file to EpgFileRegistry.load with an EpgFileCallback built
 * from this worker and the optional source id. updateGuide streams XMLTV data and inserts a
 * channel row when a channel id equals "user_tvg_id". It then collects that channel's programs
 * without duplicates and stores them, together with a favorite entry linking "channel_id" to the
 * new channel row. The parser callbacks share the mutable locals declared in updateGuide.
 */
package ar.zalvilin.core.data.repositories

import android.content.Context
import android.util.LongSparseArray
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.TvgProgramsDatabase
import ar.zalvilin.core.util.*
import java.io.File
import java.io.InputStream
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.EpgFileCallback
import unnamed.EpgFileRegistry
import ar.zalvilin.core.data.db.entities.TvgProgram as Program
import unnamed.TvgChannel
import ar.zalvilin.core.data.db.entities.TvgChannel as TvgChannelEntity
import unnamed.XmltvParser
import unnamed.XmltvProgram
import unnamed.createChannelEntity
import unnamed.toProgram

/**
 * Worker that loads EPG data assigned to a channel and imports only that channel's programs.
 */
class UpdateTvGuideForChannelWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        val inputTvgUrl = inputData.getString("tvg_url")
        if (inputTvgUrl != null) {
            val inputTvgSourceId =
                (inputData.keyValueMap["tvg_source_id"] as? Long ?: 0L).takeIf { it != 0L }
            val fileName = EpgFileRegistry.names()[inputTvgUrl]
            val source = EpgFileRegistry.sources()[inputTvgUrl]
            val file =
                if (fileName != null && source != null) File(getAssignEpgDir("assign_epg"), fileName) else null
            if (file?.exists() == true && source != null) {
                EpgFileRegistry.load(
                    file,
                    source,
                    EpgFileCallback(this@UpdateTvGuideForChannelWorker, inputTvgSourceId)
                )
            }
        }
        // Success is returned in every case, including when no URL, registry entry or file was
        // found.
        ListenableWorker.Result.success()
    }

    /**
     * Returns before parsing when "channel_id" is absent or 0, or when "user_tvg_id" is missing.
     */
    fun updateGuide(inputStream: InputStream, inputTvgSourceId: Long?) {
        val channelDataId = inputData.getLong("channel_id", 0)
        if (channelDataId == 0L) {
            return
        }
        val tvgId = inputData.getString("user_tvg_id") ?: return
        var tvgChannelId: String? = null
        var channelId = 0L
        var done = false
        val programList = mutableListOf<Program>()
        // Program ids already seen, keyed by the inserted channel row id, so a program listed
        // twice is added once.
        val idSet = LongSparseArray<HashSet<Long>>()
        XmltvParser.parse(inputStream, true, false, object : XmltvParser.XmltvCallback {
            override fun onChannel(xmltvChannel: TvgChannel) {
                if (xmltvChannel.id == tvgId) {
                    tvgChannelId = xmltvChannel.id
                    channelId = TvPlayerDatabase.getInstance().getChannelDao().insert(
                        TvgChannelEntity(
                            0L,
                            xmltvChannel.id,
                            xmltvChannel.iconUrl,
                            inputTvgSourceId
                        )
                    )
                }
            }

            override fun onProgram(xmltvProgram: XmltvProgram) {
                // The first program of a channel creates its id set and takes the run branch;
                // later ones are checked against that set.
                idSet[channelId]?.let {
                    if (xmltvProgram.id in it) {
                        return
                    }
                    it.add(xmltvProgram.id)
                } ?: run {
                    idSet.put(
                        channelId,
                        hashSetOf(xmltvProgram.id),
                    )
                }
                programList.add(xmltvProgram.toProgram(channelId))
            }

            override fun stop(): Boolean {
                return done
            }

            override fun filter(xmltvChannelId: String): Boolean {
                // Once programs were collected, any other channel id sets done, so stop ends
                // parsing early, for example after the block of the wanted channel.
                val result = xmltvChannelId == tvgChannelId
                if (!result) {
                    // Another channel follows: finish once this channel's programs were collected
                    done = programList.isNotEmpty()
                }
                return result
            }

            override fun skip(xmltvChannelId: String): Boolean {
                // Reports true for every channel id until the wanted channel has been matched.
                return tvgChannelId == null
            }
        })
        if (programList.isNotEmpty()) {
            TvgProgramsDatabase.getInstance().getProgramDao().insert(programList)
        }
        // channelId stays 0 when no channel matched, so no favorite entry is written.
        if (channelId != 0L) {
            TvPlayerDatabase.getInstance().getFavoriteDao().insert(
                createChannelEntity(channelDataId, channelId, true)
            )
        }
    }
}
