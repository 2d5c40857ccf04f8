package ar.zalvilin.impacttv.search.ui

import android.content.SharedPreferences
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ar.zalvilin.core.util.launch
import ar.zalvilin.impacttv.commons.ui.TvBaseFragment
import java.util.HashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import unnamed.ChannelBinding
import unnamed.ProgramDate
import unnamed.R
import unnamed.SearchResultItem

class SearchFragment : TvBaseFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    var searchJob: Job? = null
    var speechRecognizer: SpeechRecognizer? = null

    var isPaused = false

    var channelsEnabled = false
    var isFirstLaunch = false

    inner class ProgramsAdapter : RecyclerView.Adapter<ProgramsAdapter.ProgramViewHolder>() {

        var channel: ProgramDate? = null

        var programs: List<SearchResultItem> = listOf()

        inner class ProgramViewHolder(
            val containerView: View,
        ) : RecyclerView.ViewHolder(containerView) {

            lateinit var programRow: ChannelBinding

            var focusJob: Job? = null

            init {
                // Each focus change cancels the pending job first, so a quick focus-in then
                // focus-out cannot leave the title selected after focus has gone.
                itemView.setOnFocusChangeListener { _, hasFocus ->
                    focusJob?.cancel()
                    focusJob = this@SearchFragment.launch {
                        // Start the title marquee only once focus has stayed on the row for a moment
                        if (hasFocus) {
                            // Losing focus skips the delay, so the marquee stops at once; only
                            // gaining focus waits 500 ms.
                            delay(500L)
                        }
                        (findCachedViewById(R.id.tvProgramTitle) as TextView).isSelected = hasFocus
                    }
                }

                itemView.setOnClickListener {
                    onProgramClick()
                }
            }

            var viewCache: HashMap<Int, View?>? = null

            fun findCachedViewById(id: Int): View? {
                // The cache map is created on first lookup and reused for the life of this holder.
                val cacheView = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
                // getOrPut also stores a null result, so an id missing from the row is looked up
                // only once and then always returns null.
                return cacheView.getOrPut(id) { containerView?.findViewById(id) }
            }
        }
    }
}
