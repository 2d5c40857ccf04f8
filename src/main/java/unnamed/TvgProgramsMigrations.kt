/*
 * Supplies the Room migration step for the TV guide programs database; each migration1 call
 * returns a new Migration whose migrate body does nothing.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The Room migration of TvgPrograms.db from version 1 to the current 2. Version 1's schema is not in
 * the source, so the step carries no SQL: a version-1 file fails Room's schema validation.
 */
object TvgProgramsMigrations {
    @JvmStatic fun migration1(): Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) = Unit
    }
}
