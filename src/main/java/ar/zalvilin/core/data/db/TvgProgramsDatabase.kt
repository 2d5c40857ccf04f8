/*
 * Keeps a lazily built singleton Room database over "TvgPrograms.db", created the same way as the
 * main database but with one migration. delete() drops the cached instance, closes it and removes
 * the database file, so the next getInstance call builds a new, empty database.
 */
package ar.zalvilin.core.data.db

import androidx.room.Room
import androidx.room.RoomDatabase
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import unnamed.AppContextProvider
import unnamed.TvgProgramDao as ProgramDao
import unnamed.TvgProgramsMigrations

abstract class TvgProgramsDatabase : RoomDatabase() {
    abstract fun getProgramDao(): ProgramDao

    companion object {
        @Volatile
        @get:JvmName("getBuiltInstance")
        var instance: TvgProgramsDatabase? = null

        /** The database, built on first use as TvGuideWorker's inline builder builds it. */
        @JvmStatic
        fun getInstance(): TvgProgramsDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(AppContextProvider.get(), TvgProgramsDatabase::class.java, "TvgPrograms.db")
                .openHelperFactory(RequerySQLiteOpenHelperFactory())
                .addMigrations(TvgProgramsMigrations.migration1())
                .build().also { instance = it }
        }

        /**
         * Locks the companion, the same monitor getInstance uses, so a deletion cannot interleave
         * with a build.
         */
        @Synchronized
        fun delete() {
            val dbToDelete = instance
            // Cleared before closing so later getInstance calls build a new database instead of
            // returning the closed one.
            instance = null
            dbToDelete?.close() // Close if an instance was available
            AppContextProvider.get()
                .deleteDatabase("TvgPrograms.db")
        }
    }
}
