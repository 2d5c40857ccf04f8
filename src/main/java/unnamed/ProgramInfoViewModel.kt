/*
 * Publishes the program to show for a channel through programData, loading it on the main thread
 * in a single cancellable job. loadProgram skips repeated requests, cancels the previous job and
 * then picks one of three cases from the id argument: no program, a specific program, or the
 * channel's current program. Each case tries the repository cache before a load. setProgram then
 * drops updates that would repeat what observers already have.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel as BaseViewModel
import ar.zalvilin.core.data.db.entities.TvgProgram as Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The init block only starts a load when both constructor arguments are non-null; otherwise the
 * owner must call loadProgram.
 */
class ProgramInfoViewModel(channelId: Long?, channel: Channel?) : BaseViewModel() {

    data class ProgramData(
        val program: Program?,
        val channel: Channel
    )

    val programData: LiveData<ProgramData> = MutableLiveData()
    /**
     * Last requested id and epg id; together with force they decide whether loadProgram can skip a
     * repeated call.
     */
    private var channelId: Long? = null
    /**
     * Id of the last published program, which setProgram compares to avoid publishing the same
     * program twice.
     */
    private var programId: Long? = null
    private var channelUid: Long? = null
    private var loadJob: Job? = null

    init {
        if (channelId != null && channel != null) {
            loadProgram(channelId, channel, false)
        }
    }

    fun loadProgram(channelId: Long, channel: Channel, delayFirst: Boolean, force: Boolean = false) {
        // A repeat is skipped unless the id is -1 or force is set. For example, two calls with id
        // 5 and the same epgId launch only one job.
        if (this.channelId == channelId && this.channelId != -1L && this.channelUid == channel.epgId && !force) {
            return
        }
        this.channelId = channelId
        this.channelUid = channel.epgId

        // Cancelling the previous job keeps a slower, earlier lookup from overwriting this one,
        // because the isActive checks after each load see the cancellation.
        loadJob?.cancel()
        // Runs on the main thread so setValue is valid; the immediate dispatcher avoids a
        // re-dispatch when already on main.
        loadJob = GlobalScope.launch(Dispatchers.Main.immediate) {
            // The delay only applies once something is shown, so the first load is instant, and
            // calls arriving within 200 ms cancel each other here.
            if (delayFirst && programData.value != null) {
                delay(200)
            }
            // 0 means no program, -1 means the program referenced by the channel itself
            if (channelId == 0L) {
                setProgram(null, channel)
            } else if (channelId != -1L) {
                val cachedProgram = ProgramRepository.getCachedProgram(channelId, channel.epgId)
                if (cachedProgram != null) {
                    setProgram(cachedProgram, channel)
                } else {
                    val program = ProgramRepository.loadProgram(channelId, channel.epgId)
                    if (isActive) setProgram(program, channel)
                }
            } else {
                val programId = channel.epgId
                if (programId == null) {
                    setProgram(null, channel)
                } else {
                    val cachedProgram = ProgramRepository.getCachedCurrentProgram(programId, channel.epgId)
                    if (cachedProgram != null) {
                        setProgram(cachedProgram, channel)
                    } else {
                        val program = ProgramRepository.loadCurrentProgram(programId, channel.epgId)
                        if (isActive) setProgram(program, channel)
                    }
                }
            }
        }
    }

    private fun setProgram(program: Program?, channel: Channel) {
        // Publishes only on first load or when the program id or channel changes, so observers
        // are not re-notified for the same program on the same channel.
        if (programData.value == null || programId != program?.id || programData.value?.channel != channel) {
            programId = program?.id
            (programData as MutableLiveData<ProgramData>).setValue(ProgramData(program, channel))
        }
    }

    override fun onCleared() {
        // The job runs in GlobalScope, which is not tied to this view model, so it must be
        // cancelled here.
        loadJob?.cancel()
    }
}
