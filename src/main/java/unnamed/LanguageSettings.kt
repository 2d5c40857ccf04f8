/*
 * Switches the app to the stored language code. It sets both the JVM default locale and the
 * configuration of the application context's resources, so text loaded afterwards uses that
 * language.
 */
package unnamed

import android.content.res.Configuration
import java.util.Locale

/** Applies the chosen language ([AppSettings.language]) to the app's resources. */
object LanguageSettings {

    @JvmStatic
    fun apply() {
        val code = AppSettings.language
        // An empty stored code changes nothing, so the current locale stays in place.
        if (code.isEmpty()) return
        val locale = Locale(code)
        Locale.setDefault(locale)
        val resources = appContext.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
