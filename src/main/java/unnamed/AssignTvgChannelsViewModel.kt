/*
 * Loads the XMLTV guide channels that a channel's playlist offers, filters them by a query, sorts
 * them, and finds which one is bound to the channel or best matches its name. loadChannels reads
 * the channel and its playlist on IO, and tvgSourcesOf resolves the main and additional guide
 * sources. Both sources are then fetched in parallel through loadTvgChannels, which returns a
 * cached list or joins or enqueues unique WorkManager work and suspends until an observer resumes
 * it. Every result reaches the UI only through updateState posting to state. onCleared cancels the
 * running load and all recorded work, and clears the shared channel cache.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel as BaseViewModel
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ar.zalvilin.core.data.db.TvPlayerDatabase
import ar.zalvilin.core.data.db.entities.Playlist
import ar.zalvilin.core.data.repositories.LoadXmltvChannelsWorker
import ar.zalvilin.core.util.commonPrefixLength
import ar.zalvilin.core.util.toLowerCaseDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID
import kotlin.coroutines.suspendCoroutine

class AssignTvgChannelsViewModel: BaseViewModel() {

    enum class LoadStatus {
        LOADING, SUCCESS, FAILURE
    }

    data class TvgChannelData(
        val tvgId: String,
        val firstDisplayName: String,
        val tvgSourceType: ChannelSourceType,
        val tvgSourceName: String,
    )

    /**
     * selectedIndex is the position of the channel's current binding in tvgChannels, or -1.
     * suggestedIndex equals it when a binding exists, otherwise it is the best name-prefix match.
     */
    data class AssignTvgChannelsData(
        @JvmField val loadStatus: LoadStatus,
        val tvgChannels: List<TvgChannelData>,
        val selectedIndex: Int,
        val suggestedIndex: Int,
    )

    /**
     * Holds at most one running load, because each loadChannels call cancels the previous job
     * before starting a new one.
     */
    private var searchJob: Job? = null
    /**
     * Channel id of the last accepted request. It starts at 0, so a first call with id 0 is
     * ignored unless forceRefresh is set.
     */
    var lastQueryId: Long = 0
    @JvmField val state: LiveData<AssignTvgChannelsData> = MutableLiveData<AssignTvgChannelsData>()
    val assignTvgChannelsLiveData: LiveData<AssignTvgChannelsData> get() = state
    /**
     * The map object held by WorkNameCache, not a copy, so entries added here are visible wherever
     * that map is used.
     */
    private val tvgUrlToWorkNameMap: HashMap<String, String> = WorkNameCache.map

    /** The guide sources (URLs and ids) of the selected channel's playlist. */
    data class TvgSources(val main: String, val additional: String, val mainId: Long?, val additionalId: Long?)

    /**
     * Filled on each load once the playlist is found; null before that.
     */
    var tvgSources: TvgSources? = null
    /**
     * Despite its name, holds the loaded channel's playlist, and becomes null when the playlist
     * lookup fails.
     */
    private var selectedChannel: Playlist? = null

    private suspend fun loadTvgChannels(
        tvgUrl: String,
        isFullScan: Boolean
    ): List<TvgChannel>? {
        // An unset source yields an empty list, so tvgSourcesOf's "" URLs cost no work.
        if (tvgUrl.isEmpty()) {
            return emptyList()
        }

        // A full scan bypasses the cache and goes to the worker.
        val tvgChannels = TvgWorkRepository.cache[tvgUrl]?.takeIf { !isFullScan }
        if (tvgChannels != null) {
            return tvgChannels
        }

        // An existing entry means work for this URL was already enqueued, so its name is reused
        // and observed rather than starting a second job; that job keeps the isFullScan it was
        // enqueued with.
        val workName = tvgUrlToWorkNameMap[tvgUrl]
            ?: UUID.randomUUID().toString().also { randomWorkName ->
                tvgUrlToWorkNameMap[tvgUrl] = randomWorkName
                val data = Data.Builder().putAll(hashMapOf<String, Any>(
                    "tvg_url" to tvgUrl,
                    "is_full_scan" to isFullScan,
                ))
                    .build()

                val workRequest = OneTimeWorkRequest.Builder(LoadXmltvChannelsWorker::class.java)
                    .setInputData(data)
                    .build()

                WorkManager.getInstance(AppContextProvider.appContext)
                    .enqueueUniqueWork(randomWorkName, ExistingWorkPolicy.REPLACE, workRequest)
            }

        // Suspends until TvgChannelsObserver resumes cont. observeForever needs no lifecycle
        // owner, so the observer itself must resume the continuation.
        return suspendCoroutine { cont ->
            TvgWorkRepository.observeWork(workName)
                .observeForever(TvgChannelsObserver(cont, workName, tvgUrl))
        }
    }

    fun loadChannels(
        channelId: Long,
        forceRefresh: Boolean = false,
        fullScan: Boolean = false,
        query: String = "",
    ) {
        // Same channel without forceRefresh is a no-op; query or fullScan changes need
        // forceRefresh to take effect.
        if (lastQueryId == channelId && !forceRefresh) {
            return
        }
        lastQueryId = channelId

        searchJob?.cancel()
        // The 200 ms delay debounces: calls arriving within it cancel this job before any state is
        // posted, so only the last one loads.
        searchJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            delay(200)

            updateState(LoadStatus.LOADING)

            // Id 0 means no channel: SUCCESS with an empty list and both indices -1.
            if (channelId == 0L) {
                updateState(LoadStatus.SUCCESS)
                return@launch
            }

            val channel = withContext(Dispatchers.IO) {
                ChannelRepository.getChannel(channelId)
            }
            // Checked after each suspension so a cancelled load never posts state over a newer
            // one.
            if (!isActive) {
                return@launch
            }
            if (channel == null) {
                updateState(LoadStatus.FAILURE)
                return@launch
            }

            val playlist = withContext(Dispatchers.IO) {
                TvPlayerDatabase.getInstance().getUserDao().getPlaylist(channel.playlistId)
            }
            if (!isActive) {
                return@launch
            }
            selectedChannel = playlist
            val selectedPlaylist = playlist
            if (selectedPlaylist == null) {
                updateState(LoadStatus.FAILURE)
                return@launch
            }
            val sources = withContext(Dispatchers.IO) { tvgSourcesOf(selectedPlaylist) }
            tvgSources = sources
            // Both sources load concurrently in this job's scope; a null result counts as an empty
            // list.
            val mainUrlChannelsJob = async { loadTvgChannels(sources.main, fullScan) }
            val additionalUrlChannelsJob = async { loadTvgChannels(sources.additional, fullScan) }
            val mainTvgChannels = mainUrlChannelsJob.await() ?: emptyList()
            val additionalTvgChannels = additionalUrlChannelsJob.await() ?: emptyList()
            if (!isActive) {
                return@launch
            }

            // Runs on IO; updateState uses postValue, which is allowed off the main thread.
            withContext(Dispatchers.IO) {
                val tvgChannelsData = ArrayList<TvgChannelData>(mainTvgChannels.size + additionalTvgChannels.size)

                val mainSourceName = sources.mainId?.let { TvGuideSources.get(it)?.name } ?: ""
                val additionalSourceName = sources.additionalId?.let { TvGuideSources.get(it)?.name } ?: ""

                // Main entries are added before additional ones. The query is matched
                // case-insensitively against the normalized name, and an empty query keeps every
                // entry.
                mainTvgChannels.forEach { tvgChannel ->
                    val firstDisplayName = normalizeName(tvgChannel.displayName) ?: ""
                    if (query.isNotEmpty() && !firstDisplayName.contains(query, true)) {
                        return@forEach
                    }
                    tvgChannelsData.add(
                        TvgChannelData(
                            tvgId =  tvgChannel.id,
                            firstDisplayName = firstDisplayName,
                            tvgSourceType = ChannelSourceType.MAIN,
                            tvgSourceName = mainSourceName
                        )
                    )
                }
                additionalTvgChannels.forEach { tvgChannel ->
                    val firstDisplayName = normalizeName(tvgChannel.displayName) ?: ""
                    if (query.isNotEmpty() && !firstDisplayName.contains(query, true)) {
                        return@forEach
                    }
                    tvgChannelsData.add(
                        TvgChannelData(
                            tvgId =  tvgChannel.id,
                            firstDisplayName = firstDisplayName,
                            tvgSourceType = ChannelSourceType.ADDITIONAL,
                            tvgSourceName = additionalSourceName
                        )
                    )
                }

                // Sorting happens before any index is computed, so both indices refer to the
                // sorted order.
                tvgChannelsData.sortWith(ChannelComparator.comparator)

                // getBoundTvgChannel gives the bound tvg id and its source id. A source id equal
                // to mainId maps to MAIN and anything else to ADDITIONAL. For example, with mainId
                // 5 and a bound source 7, the match is looked up among ADDITIONAL entries.
                val selectedTvgId = if (tvgChannelsData.isNotEmpty()) {
                    // The XMLTV channel the channel is bound to, with its source
                    val channelInfo = ChannelRepository.getBoundTvgChannel(channel.id)
                    if (channelInfo != null) {
                        val tvgChannelNumber = channelInfo.second
                        if (tvgChannelNumber != null) {
                            val tvgSourceType = if (tvgChannelNumber == sources.mainId) ChannelSourceType.MAIN
                            else ChannelSourceType.ADDITIONAL
                            tvgChannelsData.indexOfFirst { it.tvgId == channelInfo.first && it.tvgSourceType == tvgSourceType }
                        } else {
                            -1
                        }
                    } else {
                        -1
                    }
                } else {
                    -1
                }

                // Without an assigned channel, suggest the one sharing the longest name prefix
                val selectedIndex = run {
                    // A bound channel that was found wins outright, so suggestedIndex then equals
                    // selectedIndex.
                    if (selectedTvgId != -1) {
                        return@run selectedTvgId
                    }
                    val name = channel.name.toLowerCaseDefault()
                    var suggestedIndex = 0
                    var maxPrefix = -1
                    tvgChannelsData.forEachIndexed { index, data ->
                        val prefixLength = commonPrefixLength(name, data.firstDisplayName.toLowerCaseDefault())
                        // Strict > keeps the earliest entry on ties, and since maxPrefix starts at
                        // -1, index 0 is chosen even when nothing shares a prefix. For example,
                        // "bbc one" against "bbc news" (prefix 4) and "bbc one hd" (prefix 7)
                        // picks the second.
                        if (prefixLength > maxPrefix) {
                            maxPrefix = prefixLength
                            suggestedIndex = index
                        }
                    }
                    suggestedIndex
                }

                // selectedIndex is the bound index or -1, while suggestedIndex is never -1 on this
                // path.
                updateState(LoadStatus.SUCCESS, tvgChannels = tvgChannelsData, selectedIndex = selectedTvgId, suggestedIndex = selectedIndex)
            }
        }
    }

    /** The playlist's main and additional guide sources: its own, else the default source where the playlist uses it. */
    private fun tvgSourcesOf(playlist: Playlist): TvgSources {
        // A setting of 0 means no default source.
        val default = AppSettings.defaultTvGuideSourceId().takeIf { it != 0L }
        // The playlist's own source wins; the default applies only when the playlist's flag allows
        // it, else the id stays null and the URL becomes "".
        val mainId = playlist.mainTvgSourceId ?: default.takeIf { playlist.useDefaultAsMainTvgSource }
        val additionalId = playlist.additionalTvgSourceId ?: default.takeIf { playlist.useDefaultAsAdditionalTvgSource }
        return TvgSources(
            mainId?.let { TvGuideSources.getUrl(it) } ?: "", additionalId?.let { TvGuideSources.getUrl(it) } ?: "", mainId, additionalId
        )
    }

    /**
     * The defaults yield an empty list with both indices -1, which is what LOADING and FAILURE
     * post.
     */
    private fun updateState(
        status: LoadStatus,
        tvgChannels: List<TvgChannelData> = listOf(),
        selectedIndex: Int = -1,
        suggestedIndex: Int = -1,
    ) {
        (state as MutableLiveData<AssignTvgChannelsData>).postValue(AssignTvgChannelsData(
            loadStatus = status,
            tvgChannels = tvgChannels,
            selectedIndex = selectedIndex,
            suggestedIndex = suggestedIndex,
        ))
    }

    /**
     * Cancels the load first so it cannot post, then stops the workers and empties the shared
     * cache.
     */
    override fun onCleared() {
        searchJob?.cancel()
        cancelTvgWorkers()
        TvgWorkRepository.cache.clear()
    }

    /**
     * Cancels every recorded unique work and clears the map, so the next load for any URL enqueues
     * fresh work.
     */
    fun cancelTvgWorkers() {
        tvgUrlToWorkNameMap.values.forEach { workName ->
            val context = AppContextProvider.appContext
            val workManagerImpl = WorkManager.getInstance(context)
            workManagerImpl.cancelUniqueWork(workName)
        }
        tvgUrlToWorkNameMap.clear()
    }
}
