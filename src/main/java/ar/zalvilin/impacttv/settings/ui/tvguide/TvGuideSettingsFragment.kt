/*
 * Shows the TV guide settings screen and keeps its rows in step with the stored settings and with
 * the guide's background work. The rows are inflated from XML, and their summaries are filled from
 * AppSettings. They are refreshed again whenever a watched preference key changes, and again on
 * every event from the view model. The view model's WorkInfo list drives the enabled state and
 * spinner of the update and clear rows. Clicks start an update through TvGuideRepository, enqueue
 * a clear worker with WorkManager, or ask the parent container to open a child settings screen.
 */
package ar.zalvilin.impacttv.settings.ui.tvguide

import android.content.SharedPreferences
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import ar.zalvilin.core.data.repositories.TvGuideWorker
import ar.zalvilin.impacttv.settings.ui.SettingsContainerFragment
import java.text.SimpleDateFormat
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import unnamed.AppContextProvider as AppContext
import unnamed.AppSettings as AppPreferences
import androidx.core.content.ContextCompat
import ar.zalvilin.core.util.readBlobByte1
import ar.zalvilin.core.util.readBlobByte29
import unnamed.IntegrityState
import ar.zalvilin.impacttv.R
import unnamed.TvGuideRepository
import unnamed.TvGuideSettingsViewModel
import unnamed.UiUtils
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory as ViewModelFactory
import unnamed.AppSettings
import unnamed.getLockIconIfNeeded
import unnamed.isPremiumUser

class TvGuideSettingsFragment : LeanbackPreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Runs once, on first access from onViewCreated, so the checks below run then and write their
     * results into IntegrityState.
     */
    val viewModel: TvGuideSettingsViewModel by lazy {
        // Tamper checks; a failed check corrupts the check state before the view model is created
        if (IntegrityState.firstBlock != null) {
            if (!(IntegrityState.firstBlock!![184].toInt() == 50 &&
                    readBlobByte1(184) == (IntegrityState.firstBlock!![187].toInt() and 0xff) + 32)) {
                IntegrityState.firstBlockValid = false
                IntegrityState.firstCounter = IntegrityState.firstCounter / (IntegrityState.firstCounter - 8)
                IntegrityState.firstCounter = IntegrityState.firstBlock!![9200].toInt()
            }
        }
        if (IntegrityState.secondBlock != null) {
            if (IntegrityState.secondBlock!![364].toInt() != 123) {
                IntegrityState.secondBlockValid = false
                IntegrityState.secondCounter = IntegrityState.secondCounter / (IntegrityState.secondCounter - 12)
                IntegrityState.secondCounter = IntegrityState.secondBlock!![44772].toInt()
            }
        }
        if (IntegrityState.knownNames != null) {
            val namesIntact = IntegrityState.sourceText!!.indexOf(IntegrityState.searchText!!) ==
                    IntegrityState.secondCounter - IntegrityState.firstCounter &&
                    !IntegrityState.knownNames!!.contains(IntegrityState.checkedMethod?.name ?: IntegrityState.defaultName) &&
                    IntegrityState.reference!!.length == IntegrityState.expectedLength()
            if (!namesIntact) {
                IntegrityState.namesValid = false
                IntegrityState.firstBlock!!.fill(0)
                IntegrityState.secondBlock!!.fill(0)
            }
        }
        // NewInstanceFactory builds the view model through its no-argument constructor.
        val factory: ViewModelProvider.Factory = ViewModelFactory()
        val intact = if (IntegrityState.firstBlock != null) {
            if (IntegrityState.firstBlock!![56].toInt() == 48 &&
                    readBlobByte29(56) == (IntegrityState.firstBlock!![62].toInt() and 0xff) + 50) {
                true
            } else {
                IntegrityState.firstBlockValid = false
                IntegrityState.firstCounter = IntegrityState.firstCounter / (IntegrityState.firstCounter - 8)
                IntegrityState.firstCounter = IntegrityState.firstBlock!![2688].toInt()
                IntegrityState.firstBlockValid
            }
        } else {
            true
        }
        // When the check passes, the view model is scoped to this fragment, so the same instance
        // is returned for as long as the fragment's ViewModelStore lives.
        if (intact) {
            ViewModelProvider(this, factory).get(TvGuideSettingsViewModel::class.java)
        } else {
            ViewModelProvider(this, this as ViewModelProvider.Factory).get(TvGuideSettingsViewModel::class.java)
        }
    }

    /**
     * The listener is paired with the unregister in onDestroy, so it stays registered for the
     * whole fragment lifetime and not only while the view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppPreferences.instance.registerListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppPreferences.instance.unregisterListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only three keys are handled and any other key is ignored; the last-update key is handled
     * only while the fragment has an activity, because its summary text goes through getString.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            "daysToKeepTvGuide" -> updateDaysToKeepSummary()
            "tvGuideUpdateIntervalHours" -> updateIntervalSummary()
            "lastTvGuideUpdateTime" -> if (activity != null) updateTvGuideStatus()
        }
    }

    /**
     * Both observers are bound to the view lifecycle, so they stop at onDestroyView; an event's
     * payload is ignored, and any event rebuilds every row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.workInfos.observe(viewLifecycleOwner, Observer(::onWorkStatusChanged))
        viewModel.events.observe(viewLifecycleOwner, Observer { refreshTvGuidePreferences() })
    }

    /**
     * Converts epoch milliseconds to a local date-time in the system zone. It formats the date
     * with the device's date pattern, then appends a space and the time from UiUtils.formatTime.
     */
    fun formatDateTime(date: Long): String {
        val builder = StringBuilder()
        val dateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(date), ZoneId.systemDefault())
        // The pattern is built once and kept in UiUtils.dateFormatter, so later calls reuse the
        // cached formatter.
        if (UiUtils.dateFormatter == null) {
            val sdf = DateFormat.getDateFormat(AppContext.get()) as SimpleDateFormat
            UiUtils.dateFormatter = DateTimeFormatter.ofPattern(sdf.toPattern())
        }
        val formatted = UiUtils.dateFormatter!!.format(dateTime)
        return builder.append(formatted).append(' ').append(UiUtils.formatTime(date, false)).toString()
    }

    /**
     * Refreshing right after inflation means the summaries and premium state are set before the
     * screen is first shown.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_tv_guide, rootKey)
        refreshTvGuidePreferences()
    }

    /**
     * Does nothing when no preference has this key. When the task is in progress, the row shows an
     * animated indeterminate circle, started here; otherwise the icon is cleared.
     */
    fun setStatus(key: String, enabled: Boolean, inProgress: Boolean) {
        findPreference<Preference>(key)?.apply {
            isEnabled = enabled
            val drawable: Drawable?
            if (inProgress) {
                drawable = ContextCompat.getDrawable(requireContext(), R.drawable.avd_progress_indeterminate_circular)
                (drawable as Animatable).start()
            } else {
                drawable = null
            }
            icon = drawable
        }
    }

    /**
     * The super class handles rows that open their own fragment first. For every other key this
     * returns true, unknown keys included, so the click always counts as handled.
     */
    override fun onPreferenceTreeClick(pref: Preference): Boolean {
        if (super.onPreferenceTreeClick(pref)) return true
        // A child screen opens only when the parent is a SettingsContainerFragment; under any
        // other parent the click does nothing.
        when (pref.key) {
            "updateTvGuide" -> TvGuideRepository.instance.update()
            "clearTvGuide" -> {
                // The clear worker is tagged "tv_guide_clear" and enqueued under the unique name
                // "tv_guide_work" with REPLACE. Any unfinished work under that name is cancelled
                // and replaced by this request.
                val request = OneTimeWorkRequest.Builder(TvGuideWorker::class.java)
                    .addTag("tv_guide_clear")
                    .build()
                WorkManager.getInstance(AppContext.get())
                    .enqueueUniqueWork("tv_guide_work", ExistingWorkPolicy.REPLACE, request)
            }
            "daysToKeepTvGuide" ->
                (parentFragment as? SettingsContainerFragment)?.startPreferenceFragment(DaysToKeepTvGuideFragment())
            "tvGuideUpdateIntervalHours" ->
                (parentFragment as? SettingsContainerFragment)?.startPreferenceFragment(TvGuideUpdateIntervalFragment())
            "tvGuideUnlockPremium" -> UiUtils.showUnlockPremium(this)
            "tvGuideSources" ->
                (parentFragment as? SettingsContainerFragment)?.startPreferenceFragment(TvGuideSourcesFragment())
            else -> {
            }
        }
        return true
    }

    /**
     * Only the first WorkInfo is read, and an empty list leaves both rows as they were.
     */
    fun onWorkStatusChanged(works: List<WorkInfo>) {
        val info = works.firstOrNull()
        if (info != null) {
            // Any state other than RUNNING, ENQUEUED included, counts as completed and re-enables
            // the rows.
            val isCompleted = info.state != WorkInfo.State.RUNNING
            val update = info.tags.contains("tv_guide_update")
            val clear = info.tags.contains("tv_guide_clear")
            // For example, a RUNNING item tagged "tv_guide_update" disables both rows, but only
            // "updateTvGuide" spins. A RUNNING item tagged only "tv_guide_clear" spins on
            // "clearTvGuide" instead.
            setStatus("updateTvGuide", isCompleted, !isCompleted && update)
            setStatus("clearTvGuide", isCompleted, !isCompleted && clear && update.not())
        }
    }

    /** Fills in the rows that depend on the settings and the licence. */
    fun refreshTvGuidePreferences() {
        updateDaysToKeepSummary()
        updateIntervalSummary()
        updateTvGuideStatus()
        // a scheduled update is for premium users; the others get the way to unlock it
        findPreference<Preference>("tvGuideUpdateIntervalHours")?.apply {
            isEnabled = isPremiumUser()
            icon = getLockIconIfNeeded(this@TvGuideSettingsFragment)
        }
        // The unlock row is shown only to users who are not premium.
        findPreference<Preference>("tvGuideUnlockPremium")?.isVisible = !isPremiumUser()
    }

    /**
     * The day count is both the plural quantity and the format argument; for example, 3 picks the
     * plural form for 3 and prints 3.
     */
    fun updateDaysToKeepSummary() {
        findPreference<Preference>("daysToKeepTvGuide")?.summary =
            resources.getQuantityString(R.plurals.settings_days, AppSettings.pastDaysToKeepTvGuide, AppSettings.pastDaysToKeepTvGuide)
    }

    /**
     * An interval of 0 hours is shown as never updating; for example, 6 shows the every-hours
     * plural with 6.
     */
    fun updateIntervalSummary() {
        val hours = AppSettings.tvGuideUpdateIntervalHours
        findPreference<Preference>("tvGuideUpdateIntervalHours")?.summary =
            if (hours == 0) getString(R.string.settings_tv_guide_update_never) else resources.getQuantityString(R.plurals.settings_every_hours, hours, hours)
    }

    /** The time of the last update under "Update now". */
    fun updateTvGuideStatus() {
        // A stored time of 0 means the guide was never updated, so the not-updated text is shown
        // instead of a date.
        val time = AppSettings.lastTvGuideUpdateTime
        findPreference<Preference>("updateTvGuide")?.summary =
            if (time == 0L) getString(R.string.settings_tv_guide_not_updated) else getString(R.string.settings_tv_guide_updated, formatDateTime(time))
    }
}
