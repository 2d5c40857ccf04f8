/*
 * Copies the default shared preferences to and from a JSON file that maps each key to its value
 * and its class's simple name. Restore uses that name to pick the Editor put method. Both methods
 * log any exception and return false.
 */
package unnamed

import android.net.Uri
import ar.zalvilin.core.util.isTvModeEnabled
import java.io.File
import org.json.JSONObject

/** Backup and restore of the app's settings. */
object BackupHelper {

    /** Whether TV mode was on in the session that the no-backup preferences describe. */
    @JvmStatic fun wasTvModeActive(): Boolean = isTvModeEnabled(AppContextProvider.appContext)

    /**
     * Writes the settings (the default shared preferences) as a JSON file [name] into the folder
     * [uri] (a file:// folder from the file picker). False when it can't be written.
     */
    fun backup(name: String, uri: Uri): Boolean = try {
        val values = JSONObject()
        // String sets are left out. A Boolean true, for example, is written as
        // {"type":"Boolean","value":true}.
        AppSettings.prefs.all.forEach { (key, value) ->
            if (value !is Set<*>) values.put(key, JSONObject().put("type", value?.javaClass?.simpleName).put("value", value))
        }
        // A Uri without a path throws here, and the catch turns that into false.
        File(uri.path!!, name).writeText(values.toString())
        true
    } catch (e: Exception) {
        timber.log.Timber.e(e, "Backup failed")
        false
    }

    /**
     * Puts back the settings that the backup file at [path] holds. False when the file is missing
     * or not a backup; the settings then stay as they are.
     */
    fun restorePhase(path: String): Boolean = try {
        val values = JSONObject(File(path).readText())
        val editor = AppSettings.prefs.edit()
        values.keys().forEach { key ->
            val entry = values.getJSONObject(key)
            // An Int was saved as "Integer", its boxed class name. Any other type, "String"
            // included, is restored as a string.
            when (entry.getString("type")) {
                "Boolean" -> editor.putBoolean(key, entry.getBoolean("value"))
                "Integer" -> editor.putInt(key, entry.getInt("value"))
                "Long" -> editor.putLong(key, entry.getLong("value"))
                "Float" -> editor.putFloat(key, entry.getDouble("value").toFloat())
                else -> editor.putString(key, entry.getString("value"))
            }
        }
        // An entry that fails to parse throws before commit, so nothing is written. Otherwise the
        // result is commit's success flag.
        editor.commit()
    } catch (e: Exception) {
        timber.log.Timber.e(e, "Restore failed")
        false
    }
}
