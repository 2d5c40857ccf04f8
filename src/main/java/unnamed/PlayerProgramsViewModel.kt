/*
 * Holds the program list for the player's current channel and publishes it as LiveData.
 * loadPrograms records the channel and number, cancels any earlier load and launches a new one.
 * That load uses cached programs or fetches them, then posts a ProgramsData snapshot. onCleared
 * cancels a pending load.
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

internal class PlayerProgramsViewModel : BaseViewModel() {

	private val _programs2: MutableLiveData<ProgramsData> = MutableLiveData()

	private var loadProgramsJob: Job? = null
	private var currentChannel: Channel? = null
	private var currentNumber: Int? = null

	val programsData: LiveData<ProgramsData>
		get() = _programs2

	private fun postPrograms(number: Int, channel: Channel, programs: List<Program>) {
		val data = ProgramsData(number, channel, programs)
		_programs2.setValue(data)
	}

	override fun onCleared() {
		if (loadProgramsJob != null) {
			loadProgramsJob!!.cancel()
		}
	}


	/**
	 * Equality covers number, channel and program list.
	 */
	class ProgramsData(val number: Int, val channel: Channel, val programs: List<Program>) {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ProgramsData) return false

			return number == other.number && channel == other.channel && programs == other.programs
		}

		override fun hashCode(): Int {
			var result = number
			result = 31 * result + channel.hashCode()
			result = 31 * result + programs.hashCode()
			return result
		}

		override fun toString(): String {
			return "ProgramsData(number=$number, channel=$channel, programs=$programs)"
		}
	}

	fun loadPrograms(number: Int, channel: Channel, animate: Boolean, sameChannel: Boolean) {
		// The channel counts as the same when id, name and number all match. A repeat call for it
		// is ignored unless sameChannel forces a reload.
		val isSameChannel = currentChannel != null && currentChannel!!.id == channel.id && currentChannel!!.name == channel.name && currentNumber == number
		if (!isSameChannel || sameChannel) {
			currentChannel = channel
			currentNumber = number
			if (loadProgramsJob != null) {
				loadProgramsJob!!.cancel()
			}
			// Main.immediate keeps the body on the main thread, which setValue in postPrograms
			// requires.
			loadProgramsJob = GlobalScope.launch(Dispatchers.Main.immediate) {
				// When animating, waits 200 ms before replacing existing data. The first load
				// posts without this delay.
				if (animate && _programs2.getValue() != null) {
					delay(200L)
				}
				val epgId = channel.epgId
				// A channel without an EPG id gets an empty list.
				if (epgId == null) {
					postPrograms(number, channel, emptyList())
				} else {
					var list = ProgramRepository.getCachedPrograms(epgId, channel.timestamp())
					if (list != null) {
						postPrograms(number, channel, list)
					} else {
						list = ProgramRepository.fetchPrograms(epgId, channel.timestamp(), null)
						// A fetch that returns after cancellation must not overwrite data from a
						// newer load.
						if (isActive) {
							postPrograms(number, channel, list)
						}
					}

				}
			}
		}
	}
}
