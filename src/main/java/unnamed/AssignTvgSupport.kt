/*
 * Holds the process-wide state and helpers for assigning XMLTV guide channels to playlist
 * channels. TvgChannelsObserver is registered on the LiveData that TvgWorkRepository.observeWork
 * returns for a work name. When that work finishes, it copies the registry's channels into
 * TvgWorkRepository.cache and resumes the suspended caller. The other helpers order and clean up
 * names and pass assignment changes on to ChannelRepository.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// What the TV guide's channel assignment (AssignTvgChannelsFragment and its view model) uses
// besides the screen: the XMLTV channel lists that LoadXmltvChannelsWorker reads, the names of
// their works, and the assignment itself.

/** The source of a guide channel: the playlist's main or additional guide (stored by ordinal). */
enum class ChannelSourceType { MAIN, ADDITIONAL }

/** The work name of each guide URL's channel list (one work per URL while the screen lives). */
object WorkNameCache {
    /**
     * Keyed by guide URL. As a process-wide object, an entry stays until code removes it, so it
     * outlives the fragment.
     */
    @JvmField val map = HashMap<String, String>()
}

/** The assignment screen's unassigned-only filter, as its filter button last switched it. */
object TvGuideCache {
    @JvmField var hasSelection = false
}

/** The channel lists that LoadXmltvChannelsWorker loaded, by guide URL. */
object TvgWorkRepository {
    /**
     * TvgChannelsObserver adds an entry only on success, so a URL whose work failed or was
     * cancelled has no entry.
     */
    @JvmField val cache = HashMap<String, List<TvgChannel>>()

    /**
     * One LiveData per work name. TvgChannelsObserver removes itself from the instance this map
     * returns, which only detaches it if that is the instance it was added to; a new LiveData on
     * each call would leave the observer attached.
     */
    private val works = HashMap<String, LiveData<List<WorkInfo>>>()

    /** The states of the work [workName] (the same LiveData for each call, so an observer can leave it). */
    fun observeWork(workName: String): LiveData<List<WorkInfo>> = works.getOrPut(workName) {
        WorkManager.getInstance(AppContextProvider.appContext).getWorkInfosForUniqueWorkLiveData(workName)
    }
}

/**
 * Resumes [continuation] with the channels of [tvgUrl] once the work [workName] ends (null when it
 * failed or was cancelled), then stops observing.
 */
class TvgChannelsObserver(
    private val continuation: Continuation<List<TvgChannel>?>,
    private val workName: String,
    private val tvgUrl: String
) : Observer<List<WorkInfo>> {
    /**
     * A null or empty list (no work under the name yet) and unfinished states are ignored, so the
     * observer keeps waiting. Only the first WorkInfo of the unique work is read.
     */
    override fun onChanged(infos: List<WorkInfo>?) {
        val info = infos?.firstOrNull() ?: return
        if (!info.state.isFinished) return
        // Removed before resuming: a later emission of the finished state would otherwise call
        // resume a second time, which a continuation rejects with IllegalStateException.
        TvgWorkRepository.observeWork(workName).removeObserver(this)
        // A success whose URL is missing from EpgFileRegistry.channels() also yields null, just
        // like a failure.
        val channels = if (info.state == WorkInfo.State.SUCCEEDED) EpgFileRegistry.channels()[tvgUrl] else null
        if (channels != null) TvgWorkRepository.cache[tvgUrl] = channels
        continuation.resume(channels)
    }
}

/** The order of the guide channels offered: by name. */
object ChannelComparator {
    /**
     * Example: "bbc", "ABC" and "Cnn" sort as ABC, bbc, Cnn, since case is ignored.
     */
    @JvmField val comparator: Comparator<AssignTvgChannelsViewModel.TvgChannelData> =
        compareBy(String.CASE_INSENSITIVE_ORDER) { it.firstDisplayName }
}

/** A display name with its white space trimmed and collapsed; null when nothing is left. */
fun normalizeName(name: String?): String? =
    name?.trim()?.replace(Regex("\\s+"), " ")?.takeIf { it.isNotEmpty() }

/** The user's choice of guide channel for a channel. */
object UpdateWorkScheduler {
    /** Keeps [tvgId] of source [sourceType] as channel [channelId]'s guide channel, also for later guide updates. */
    suspend fun scheduleUserChange(channelId: Long, tvgId: String, sourceType: ChannelSourceType) =
        ChannelRepository.setUserTvg(channelId, tvgId, sourceType.ordinal)
}

/** Undoing a channel's guide channel. */
object SyncWorkers {
    /** Forgets the user's guide channel of [channelId], and keeps the guide updates from matching [tvgId] to it again. */
    suspend fun syncChannel(channelId: Long, tvgId: String) = ChannelRepository.unassignTvg(channelId, tvgId)

    /** Unbinds [channelId] from its guide channel: its row shows no programs. */
    suspend fun refreshLinks(channelId: Long) = ChannelRepository.unbindTvg(channelId)
}
