/*
 * Room chains the steps from a file's version up to 28, and since every migrate is empty, only the
 * version number changes before Room checks the schema. For example, a version 25 file runs
 * migration25, migration26 and migration27.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The Room migrations of TvPlayer.db: migrationN() steps version N to N + 1, up to the current 28.
 * The schemas before 28 are not in the source, so the steps carry no SQL of their own: a file of an
 * older version then fails Room's schema validation, which names the first table that differs.
 */
object TvPlayerMigrations {
    /**
     * Each accessor builds a new step: step(1) covers 1 to 2, and step(27) covers 27 to 28.
     */
    @JvmStatic fun migration1(): Migration = step(1)
    @JvmStatic fun migration2(): Migration = step(2)
    @JvmStatic fun migration3(): Migration = step(3)
    @JvmStatic fun migration4(): Migration = step(4)
    @JvmStatic fun migration5(): Migration = step(5)
    @JvmStatic fun migration6(): Migration = step(6)
    @JvmStatic fun migration7(): Migration = step(7)
    @JvmStatic fun migration8(): Migration = step(8)
    @JvmStatic fun migration9(): Migration = step(9)
    @JvmStatic fun migration10(): Migration = step(10)
    @JvmStatic fun migration11(): Migration = step(11)
    @JvmStatic fun migration12(): Migration = step(12)
    @JvmStatic fun migration13(): Migration = step(13)
    @JvmStatic fun migration14(): Migration = step(14)
    @JvmStatic fun migration15(): Migration = step(15)
    @JvmStatic fun migration16(): Migration = step(16)
    @JvmStatic fun migration17(): Migration = step(17)
    @JvmStatic fun migration18(): Migration = step(18)
    @JvmStatic fun migration19(): Migration = step(19)
    @JvmStatic fun migration20(): Migration = step(20)
    @JvmStatic fun migration21(): Migration = step(21)
    @JvmStatic fun migration22(): Migration = step(22)
    @JvmStatic fun migration23(): Migration = step(23)
    @JvmStatic fun migration24(): Migration = step(24)
    @JvmStatic fun migration25(): Migration = step(25)
    @JvmStatic fun migration26(): Migration = step(26)
    /**
     * The last step ends at 28, the version the schema expects.
     */
    @JvmStatic fun migration27(): Migration = step(27)

    /** Every step, in order, for the database builder. */
    fun all(): Array<Migration> = Array(27) { step(it + 1) }

    /**
     * Each step is a new object spanning exactly one version, from from to from + 1.
     */
    private fun step(from: Int): Migration = object : Migration(from, from + 1) {
        // No SQL runs, so tables and data stay as the older file had them.
        override fun migrate(database: SupportSQLiteDatabase) = Unit
    }
}
