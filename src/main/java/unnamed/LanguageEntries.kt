/*
 * Lists the languages the app can be shown in as two arrays that match by index: the language
 * codes, and the string ids of their names.
 */
package unnamed

import ar.zalvilin.impacttv.R

/** The languages that the app can be shown in: their codes and the string ids of their names. */
object LanguageEntries {

    @JvmStatic fun getLanguageCodes(): Array<String> = arrayOf("en", "es")

    @JvmStatic fun getLanguageLabels(): Array<Int> = arrayOf(R.string.settings_language_english, R.string.settings_language_spanish)
}
