package ar.zalvilin.core.data.db

import androidx.room.RoomDatabase
import unnamed.AppContextProvider
import unnamed.ProgramDao

abstract class TvgProgramsDatabase : RoomDatabase() {
    abstract fun getProgramDao(): ProgramDao

    companion object {
        @Volatile
        var instance: TvgProgramsDatabase? = null

        /**
         * Synchronized so a concurrent delete cannot close the same database twice or see a
         * half-cleared instance.
         */
        @Synchronized
        fun delete() {
            val dbToDelete = instance
            // Cleared before closing so no caller picks up an instance that is about to be closed.
            instance = null
            dbToDelete?.close() // Close if an instance was available
            AppContextProvider.get()
                .deleteDatabase("TvgPrograms.db")
        }
    }
}
