/*
 * A Preference that runs checks on the shared data in AppSettingsCache every time its view is
 * bound. Depending on which check fails, it clears a flag and overwrites a counter, or zeroes both
 * byte arrays. It then lifts the line limit on the summary so long text wraps in full.
 */
package ar.zalvilin.core.util

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import unnamed.IntegrityState as AppSettingsCache
import ar.zalvilin.core.util.readBlobByte35 as f35
import ar.zalvilin.core.util.readBlobByte36 as f36

class LongSummaryPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.preference.R.attr.preferenceStyle
) : Preference(context, attrs, defStyleAttr) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Integrity checks against the cached data; each failing check clears its flag
        if (AppSettingsCache.cacheBytes != null && (AppSettingsCache.cacheBytes!![200].toInt() != 69 || f35(200) != AppSettingsCache.cacheBytes!![209].toInt().and(0xFF) + 54)) {
            AppSettingsCache.flag1 = false
            AppSettingsCache.counter /= (AppSettingsCache.counter - 8)
            // The counter is replaced by byte 13800, so cacheBytes must hold at least 13801
            // entries here.
            AppSettingsCache.counter = AppSettingsCache.cacheBytes!![13800].toInt()
            AppSettingsCache.flag1
        }

        if (AppSettingsCache.cacheBytes != null && (AppSettingsCache.cacheBytes!![200].toInt() != 69 || f36(200) != AppSettingsCache.cacheBytes!![201].toInt().and(0xFF) + 59)) {
            AppSettingsCache.flag1 = false
            AppSettingsCache.counter /= (AppSettingsCache.counter - 8)
            AppSettingsCache.counter = AppSettingsCache.cacheBytes!![13800].toInt()
            AppSettingsCache.flag1
        }

        if (AppSettingsCache.cacheBytes2 != null && AppSettingsCache.cacheBytes2!![360].toInt() != 31) {
            AppSettingsCache.flag2 = false
            AppSettingsCache.counter2 /= (AppSettingsCache.counter2 - 12)
            AppSettingsCache.counter2 = AppSettingsCache.cacheBytes2!![11160].toInt()
            AppSettingsCache.flag2
        }

        // This check fails if text2's case-sensitive index in text1 differs from counter2 -
        // counter, if names holds the method name (or fallbackName() when method is null), or if
        // text3's length differs; the earlier checks may already have changed both counters.
        if (AppSettingsCache.names != null && (AppSettingsCache.text1!!.indexOf(AppSettingsCache.text2!!, 0, false) != AppSettingsCache.counter2 - AppSettingsCache.counter || AppSettingsCache.names!!.contains(AppSettingsCache.method?.name ?: AppSettingsCache.fallbackName()) || AppSettingsCache.text3!!.length != AppSettingsCache.text3Length())) {
            AppSettingsCache.flag3 = false
            AppSettingsCache.cacheBytes!!.fill(0)
            AppSettingsCache.cacheBytes2!!.fill(0)
            AppSettingsCache.flag3
        }

        // as? yields null when no TextView has this id, and the next line then does nothing.
        val summary = holder.findViewById(android.R.id.summary) as? TextView
        summary?.maxLines = Integer.MAX_VALUE
    }
}
