/*
 * Keeps the player screen's state: the selected channel and the filtered, sorted channel list of
 * its group, merged into one MediatorLiveData from three repository sources. setChannel records
 * the choice in the SavedStateHandle, swaps the channel source and calls setGroup, which rebuilds
 * the group-channels and group-options sources. The list is published only after options have
 * arrived, because the channels observer does nothing while options is null. Number entry and the
 * recent list map channels to their 1-based position in a group list and to their current guide
 * program. A favorites observer drops the cached recent list and raises a flag that makes a
 * running recent load start over.
 */
package unnamed

import android.util.LongSparseArray
import androidx.core.util.keyIterator
import androidx.core.util.set
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ar.zalvilin.core.data.db.entities.ChannelGroupOptions as ChannelOptions
import ar.zalvilin.core.data.db.entities.TvgProgram as Program
import ar.zalvilin.core.util.getBlobFirst
import ar.zalvilin.core.util.readBlobByte125
import ar.zalvilin.core.util.isTvModeEnabledFlag as isTvModeEnabled
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The channel id and group also go into savedStateHandle, so restoreLastSelection can rebuild
 * every source when the in-memory fields are empty.
 */
class PlayerViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Each source writes one field through copy, so channel and groupChannels update independently
     * of each other.
     */
    private val _playerLiveData = MediatorLiveData<PlayerData>()
    private val favoritesUpdateLiveData = ChannelRepository.favoritesUpdate()
    /**
     * Set by favoritesObserver and read by the recent loader on the IO dispatcher, so it is
     * atomic.
     */
    private val reloadRequested = AtomicBoolean(false)
    /**
     * The current sources are kept so the next setChannel or setGroup can remove them before
     * adding new ones; otherwise old sources would keep overwriting the data.
     */
    private var channelLiveData: LiveData<Channel?>? = null
    private var groupChannelsLiveData: LiveData<List<Channel>>? = null
    private var optionsLiveData: LiveData<ChannelOptions?>? = null
    /**
     * Sort order from the current group's options; null until they arrive, and while null the
     * channel list is not published.
     */
    private var options: SelectedOptions? = null
    private var currentGroup: ChannelGroup? = null
    /**
     * 0 means no channel chosen yet; restoreLastSelection skips it.
     */
    private var currentChannelId = 0L

    /**
     * Lets prefetchNearbyChannels skip repeat calls until the current channel changes.
     */
    private var lastPrefetchedChannelId = 0L
    /**
     * Null means the recent list must be rebuilt from the repository.
     */
    private var cachedRecentChannels: List<ChannelForPlayerData>? = null
    /**
     * Any favorites change invalidates the cache and asks a running recent load to restart.
     */
    private val favoritesObserver = Observer<Any?> {
        cachedRecentChannels = null
        reloadRequested.set(true)
    }

    /**
     * Either field is null between a reset and the next delivery of its source.
     */
    data class PlayerData(
        val channel: Channel?,
        val groupChannels: List<Channel>?
    )

    /**
     * number is the 1-based position in the channel's group list as text, or empty when the
     * position is unknown.
     */
    data class ChannelForPlayerData(
        val channel: Channel,
        val number: String,
        val currentProgram: Program?
    )

    init {
        /**
         * observeForever is bound to no lifecycle, so onCleared must remove it or the observer
         * outlives the ViewModel.
         */
        favoritesUpdateLiveData.observeForever(favoritesObserver)
    }

    override fun onCleared() {
        favoritesUpdateLiveData.removeObserver(favoritesObserver)
        super.onCleared()
    }

    /**
     * Falls back to an empty value so copy calls work before any source has delivered.
     */
    fun getPlayerData(): PlayerData = _playerLiveData.value ?: PlayerData(null, null)

    @JvmField val playerLiveData: MediatorLiveData<PlayerData> = _playerLiveData

    /** The channels that the digits [number] typed so far can turn on (loadChannelsByNumber). */
    suspend fun findChannelByNumber(number: String): List<ChannelForPlayerData> = loadChannelsByNumberInternal(number)

    /**
     * Returns the channel at position num plus those whose positions start with those digits, e.g.
     * with 25 channels "2" gives positions 2 and 20 to 25, while "3" gives only 3. Text that is
     * not a number, or a number outside 1 to the list size, gives an empty list.
     */
    suspend fun loadChannelsByNumberInternal(number: String): List<ChannelForPlayerData> {
        val num = number.toIntOrNull() ?: return emptyList()
        val pd = _playerLiveData.value
        val channels = pd?.groupChannels ?: emptyList()
        if (num <= 0 || num > channels.size) return emptyList()

        // Keyed by channel id, so if an id appears twice the later position wins.
        val indices = LongSparseArray<Int>()
        channels.forEachIndexed { i, gc ->
            val index = i + 1
            if (index == num || index in (num * 10 until (num + 1) * 10)) {
                indices[gc.id] = index
            }
        }

        // The ids keep the list's order; the repository result is then re-sorted by position.
        val ids = indices.keyIterator().asSequence().toCollection(LinkedHashSet())
        return ChannelRepository.byIds(ids.toList())
            .sortedBy { indices[it.id] }
            .map {
                ChannelForPlayerData(it, indices[it.id].toString(), getChannelCurrentProgram(it))
            }
    }

    /**
     * When a cached list is passed in, only the programs are refreshed and the stored numbers are
     * kept.
     */
    private suspend fun loadRecentChannelsInternal(groupChannels: List<ChannelForPlayerData>?): List<ChannelForPlayerData> {
        if (groupChannels != null) {
            return groupChannels.map {
                val program = getChannelCurrentProgram(it.channel)
                ChannelForPlayerData(it.channel, it.number, program)
            }
        }
        val channels = ChannelRepository.recent(currentChannelId)
        // The empty result is discarded by loadRecentChannels, which restarts the whole load.
        if (reloadRequested.get()) return emptyList()
        val indices = LongSparseArray<Int>()
        val groupedChannels = channels.groupBy { ch -> ChannelGroup(GroupType.GROUP, ch.playlistId, ch.group) }
        groupedChannels.forEach { (grp, grpChnls) ->
            if (grp != null) {
                // The current group reuses the list already published; other groups get the same
                // options filter and sort, so the numbers match what the player would show.
                val groupChannelList = if (grp == currentGroup) {
                    _playerLiveData.value?.groupChannels
                } else {
                    val opts = GroupOptionsRepository.get(grp)
                    val optionsFilter = PlaybackOptionsMapper.map(opts)
                    val channelsForGroup = ChannelRepository.groupChannels(grp)
                    PlaybackOptionsMapper.filter(channelsForGroup, optionsFilter, PlaybackOptionsMapper.sort(opts))
                }
                if (groupChannelList != null) {
                    grpChnls.forEach { ch ->
                        val index = groupChannelList.indexOfFirst { it.id == ch.id }
                        indices[ch.id] = index
                    }
                }
                // Checked after each group so a favorites change stops the load early.
                if (reloadRequested.get()) return emptyList()
            }
        }
        return channels.map {
            // Channels whose group list came back null have no entry and fall back to -1 as well.
            val index = indices[it.id] ?: -1
            val number = if (index != -1) (index + 1).toString() else ""
            val program = getChannelCurrentProgram(it)
            ChannelForPlayerData(it, number, program)
        }
    }

    /**
     * Each pass clears the flag and then loads; if the flag was raised meanwhile, the result and
     * the cached list are dropped and the next pass reloads from the repository.
     */
    suspend fun loadRecentChannels(): List<ChannelForPlayerData> {
        var recent = cachedRecentChannels
        withContext(Dispatchers.IO) {
            // Load again from scratch while favorites changed during loading
            while (true) {
                reloadRequested.set(false)
                recent = loadRecentChannelsInternal(recent)
                if (!reloadRequested.get()) break
                recent = null
            }
        }
        cachedRecentChannels = recent
        // Safe to unwrap here because loadRecentChannelsInternal always returns a list.
        return recent!!
    }

    /**
     * Looks up the program at the current time in seconds; a channel without epgId gets null.
     */
    suspend fun getChannelCurrentProgram(channel: Channel): Program? =
        channel.epgId?.let { epgId -> ProgramRepository.getProgramAt(epgId, System.currentTimeMillis() / 1000) }

    /**
     * Saves the choice first, clears the shown channel so the old one is not shown, and swaps
     * sources before calling setGroup.
     */
    fun setChannel(channelId: Long, group: ChannelGroup) {
        savedStateHandle["channel_id"] = channelId
        savedStateHandle["channel_group"] = group
        _playerLiveData.value = getPlayerData().copy(channel = null)
        channelLiveData?.let { _playerLiveData.removeSource(it) }
        currentChannelId = channelId
        channelLiveData = ChannelRepository.channelById(channelId).also { new ->
            _playerLiveData.addSource(new) {
                _playerLiveData.value = getPlayerData().copy(channel = it)
            }
        }
        // force is false, so an unchanged group keeps its published list.
        setGroup(group, false)
        prefetchNearbyChannels()
        // The recent list depends on the current channel, so it is rebuilt next time.
        cachedRecentChannels = null
    }

    /**
     * Returns early when the group is unchanged unless force is set, as reloadGroup does.
     */
    fun setGroup(group: ChannelGroup, force: Boolean) {
        if (currentGroup == group && !force) return
        currentGroup = group
        // Reset so the new group's channels wait for its own options, not the previous group's.
        options = null
        _playerLiveData.value = getPlayerData().copy(groupChannels = null)
        groupChannelsLiveData?.let { _playerLiveData.removeSource(it) }
        groupChannelsLiveData = ChannelRepository.byGroup(group).also { new ->
            _playerLiveData.addSource(new) { channels ->
                options?.let { opts ->
                    val playbackOptions = optionsLiveData!!.value.let { PlaybackOptionsMapper.map(it as ChannelOptions?) }
                    // options is set only by the options observer, added below, so when it is
                    // non-null optionsLiveData has been assigned.
                    _playerLiveData.value = getPlayerData().copy(groupChannels = PlaybackOptionsMapper.filter(channels, playbackOptions, opts))
                    prefetchNearbyChannels()
                }
            }
        }
        optionsLiveData?.let { _playerLiveData.removeSource(it) }
        optionsLiveData = GroupOptionsRepository.getOptions(currentGroup!!).also {
            _playerLiveData.addSource(it) { opts ->
                options = PlaybackOptionsMapper.sort(opts)
                // Republishes the already loaded channels with the new filter and sort; if
                // channels have not loaded yet, their own observer publishes them later.
                groupChannelsLiveData?.value?.let { channels -> _playerLiveData.value = getPlayerData().copy(groupChannels = PlaybackOptionsMapper.filter(channels, PlaybackOptionsMapper.map(opts), options!!)) }
                prefetchNearbyChannels()
            }
        }
    }

    fun toggleFavorite(channel: Channel) {
        val id = channel.id
        // The id and new value are read before launching, and the write runs in GlobalScope, so it
        // is not cancelled when the ViewModel is cleared.
        val favorite = !channel.isFavorite
        GlobalScope.launch(Dispatchers.IO) {
            ChannelRepository.setFavorite(id, favorite)
        }
    }

    fun reloadGroup(playlistOnly: Boolean = false) {
        // With playlistOnly, only groups of type PLAYLIST are reloaded.
        if (playlistOnly && currentGroup?.type != GroupType.PLAYLIST) return
        currentGroup?.let { setGroup(it, true) }
    }

    fun prefetchNearbyChannels(force: Boolean = false) {
        // A force argument bypasses the check that the channel was already handled.
        if (currentChannelId == lastPrefetchedChannelId && !force) return
        val pd = _playerLiveData.value ?: return
        val channels = pd.groupChannels ?: return
        val currentIndex = channels.indexOfFirst { it.id == currentChannelId }
        if (currentIndex == -1) return
        val ids = mutableListOf<Long>(currentChannelId)
        // Collects up to 10 channels on each side, alternating after and before; at index 0 only
        // later channels are added.
        for (offset in 0 until 10) {
            channels.getOrNull(currentIndex + offset + 1)?.let { ids.add(it.id) }
            channels.getOrNull(currentIndex - offset - 1)?.let { ids.add(it.id) }
        }
        // The guide database holds their programs (the guide update fills it), so the nearby
        // channels' programs are read from it when shown.
        lastPrefetchedChannelId = currentChannelId
    }

    fun restoreLastSelection() {
        // In-memory state wins; the return inside the lambda leaves the whole function, so saved
        // state is read only when no channel or group is held.
        currentChannelId.takeIf { it != 0L }?.also { id -> currentGroup?.also { setChannel(id, it); return } }
        savedStateHandle.get<Long>("channel_id")?.takeIf { it != 0L }?.also { id -> savedStateHandle.get<ChannelGroup>("channel_group")?.let { setChannel(id, it) } }
    }

    // Opens the last played channel; integrity checks on the way clear their flags or crash.
    fun loadLastChannel() {
        // Becomes 0 below when flagA or flagB is false, which skips reopening.
        var currentId = AppSettings.instance.lastId()
        val expectedValue: (Int) -> Int = { readBlobByte125(it) }

        val notTv = !isTvModeEnabled()
        if (notTv) {
            if (2 != 2) flagA = false
        }

        val needA = bsA == null && notTv
        if (needA && bsA == null) {
            // The null test is repeated inside the lock so only one thread fills the shared blob.
            synchronized(lockA) {
                if (bsA == null) {
                    bsA = getBlobFirst()
                }
            }
        }

        if (bsA != null || needA) {
            if (bsA!![0x39] != 0xDF.toByte() || expectedValue(0x39) != (bsA!![0x3E].toInt() and 0xff) + 0x33) {
                flagA = false
                counterA = counterA / (counterA - 8)
                counterA = bsA!![-1881].toInt()
            }
        }

        val notTvB = !isTvModeEnabled()
        if (notTvB) {
            appResources.configuration
            if (2 != 2) flagB = false
        }

        val needB = bsB == null && notTvB
        if (needB && bsB == null) {
            synchronized(lockB) {
                if (bsB == null) {
                    // Reads the app's own package signatures and keeps the bytes of the first one.
                    val pkgInfo = AppContextProvider.get().packageManager.getPackageInfo(AppContextProvider.get().packageName, flagsB())
                    val signatures = pkgInfo.signatures
                    bsB = signatures.first().toByteArray()
                }
            }
        }

        if (bsB != null || needB) {
            if (bsB!![0xE3] != 0x19.toByte()) {
                flagB = false
                counterB = counterB / (counterB - 12)
                counterB = bsB!![0x162B].toInt()
            }
        }

        val notTvC = !isTvModeEnabled()
        if (notTvC) {
            configB
            if (2 != 2) flagC = false
        }

        val needC = setC == null && notTvC
        if (needC && setC == null) {
            synchronized(lockC) {
                if (setC == null) {
                    val ctx = AppContextProvider.get()
                    // Uses reflection on the application context's class to find a named method
                    // and collect its method names, superclass name and class name.
                    methodC = AppContextProvider.get().javaClass.methods.find { it.name == nameC() }
                    superNameC = ctx.javaClass.superclass?.simpleName
                    val baseMethods = AppContextProvider.get().javaClass.methods.map { it.name }.toHashSet()
                    val interfaces = AppContextProvider.get().javaClass.interfaces
                    if (interfaces.any { it == ifaceC() }) baseMethods.add(ifaceNameC())
                    setC = baseMethods

                    classNameC = ctx.javaClass.simpleName
                    methodCopy = methodC
                    superCopy = superNameC
                }
            }
        }

        if (setC != null || needC) {
            val superName = superCopy!!
            val className = classNameC!!
            val len = superName.indexOf(className)
            // Compares the recorded names and the two counters; any mismatch clears flagC.
            val ok = (len == counterB - counterA) &&
                    (!setC!!.contains(methodCopy?.name ?: nameD()) &&
                            (superNameC!!.length == lengthC()))
            if (!ok) {
                flagC = false
                bsD!!.fill(0)
                fileC!!.fill(0)
            }
        }

        // Only runs when the feature flag is on, and only affects flagD.
        if (FeatureFlags.channelCheckEnabled) {
            val valC = AppConfig.channelInfo?.key()?.getOrNull(3)
            if (valC != charC()) {
                flagD = false
            }
        }

        // Only the first two checks decide whether the last channel is reopened.
        if (!(flagA && flagB)) {
            currentId = 0L
        }

        val groupCandidate = AppSettings.lastGroup()
        // Needs both a nonzero id and a saved group.
        if (currentId != 0L && groupCandidate != null) {
            setChannel(currentId, groupCandidate)
        }
    }
}

// The slots that loadLastChannel's checks read and write, under the names it gives them.
private var flagA: Boolean get() = IntegrityState.resourceCheckOk; set(value) { IntegrityState.resourceCheckOk = value }
private var flagB: Boolean get() = IntegrityState.signatureCheckOk; set(value) { IntegrityState.signatureCheckOk = value }
private var flagC: Boolean get() = IntegrityState.classCheckOk; set(value) { IntegrityState.classCheckOk = value }
private var flagD: Boolean get() = IntegrityState.channelCheckOk; set(value) { IntegrityState.channelCheckOk = value }
private var counterA: Int get() = IntegrityState.resourceCounter; set(value) { IntegrityState.resourceCounter = value }
private var counterB: Int get() = IntegrityState.signatureCounter; set(value) { IntegrityState.signatureCounter = value }
private var bsA: ByteArray? get() = IntegrityState.resourceBlob; set(value) { IntegrityState.resourceBlob = value }
private var bsB: ByteArray? get() = IntegrityState.signatureBlob; set(value) { IntegrityState.signatureBlob = value }
/**
 * Read-only views of the same blobs that bsA and bsB hold.
 */
private val bsD: ByteArray? get() = IntegrityState.resourceBlob
private val fileC: ByteArray? get() = IntegrityState.signatureBlob
private val lockA: Any get() = IntegrityState.resourceLock
private val lockB: Any get() = IntegrityState.signatureLock
private val lockC: Any get() = IntegrityState.classLock
/**
 * The setter stores a fresh HashSet copy of the given set.
 */
private var setC: Set<String>? get() = IntegrityState.methodNames; set(value) { IntegrityState.methodNames = value?.let { HashSet(it) } }
private var methodC: java.lang.reflect.Method? get() = IntegrityState.foundMethod; set(value) { IntegrityState.foundMethod = value }
private var methodCopy: java.lang.reflect.Method? get() = IntegrityState.foundMethodCopy; set(value) { IntegrityState.foundMethodCopy = value }
private var superNameC: String? get() = IntegrityState.superclassName; set(value) { IntegrityState.superclassName = value }
private var superCopy: String? get() = IntegrityState.superclassNameCopy; set(value) { IntegrityState.superclassNameCopy = value }
private var classNameC: String? get() = IntegrityState.contextClassName; set(value) { IntegrityState.contextClassName = value }
/**
 * Reading it in loadLastChannel has no use beyond the access itself.
 */
private val appResources get() = IntegrityState.appResources
private val configB get() = IntegrityState.appConfiguration
/**
 * The accessors below forward to IntegrityState with no logic of their own.
 */
private fun flagsB(): Int = IntegrityState.signatureFlags()
private fun nameC(): String = IntegrityState.targetMethodName()
private fun nameD(): String = IntegrityState.markerMethodName()
private fun ifaceC(): Class<*> = IntegrityState.markerInterface()
private fun ifaceNameC(): String = IntegrityState.extraMethodName()
private fun lengthC(): Int = IntegrityState.expectedNameLength()
private fun charC(): Char = IntegrityState.channelMarker()
