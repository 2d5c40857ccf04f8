/*
 * Keeps one process-wide Room database over "TvPlayer.db", with one abstract accessor per DAO that
 * Room implements. getInstance builds it lazily with double-checked locking: it reads the volatile
 * field without a lock first, then checks again inside the companion's lock, so concurrent first
 * callers build only one database.
 */
package ar.zalvilin.core.data.db

import androidx.room.Room
import androidx.room.RoomDatabase
import io.requery.android.database.sqlite.RequerySQLiteOpenHelperFactory
import unnamed.AppContextProvider
import unnamed.TvPlayerMigrations
import unnamed.CategoryDao
import unnamed.ChannelDao
import unnamed.FavoriteDao
import unnamed.HistoryDao
import unnamed.ReminderDao
import unnamed.ScheduleDao
import unnamed.SettingsDao
import unnamed.UserDao

abstract class TvPlayerDatabase : RoomDatabase() {
    abstract fun getChannelDao(): ChannelDao
    abstract fun getFavoriteDao(): FavoriteDao
    abstract fun getHistoryDao(): HistoryDao
    abstract fun getSettingsDao(): SettingsDao
    abstract fun getScheduleDao(): ScheduleDao
    abstract fun getUserDao(): UserDao
    abstract fun getReminderDao(): ReminderDao
    abstract fun getCategoryDao(): CategoryDao

    companion object {
        /**
         * Volatile so a database stored by one thread inside the lock is visible to threads on the
         * unlocked fast path; the JvmName keeps this property's Java getter from clashing with
         * getInstance().
         */
        @Volatile
        @get:JvmName("getBuiltInstance")
        var instance: TvPlayerDatabase? = null

        /**
         * The database, built on first use as TvGuideWorker's inline builder builds it: requery's
         * open-helper factory and every migration up to version 28.
         */
        @JvmStatic
        fun getInstance(): TvPlayerDatabase = instance ?: synchronized(this) {
            // Checked again because another thread may have finished building while this one
            // waited for the lock.
            instance ?: Room.databaseBuilder(AppContextProvider.get(), TvPlayerDatabase::class.java, "TvPlayer.db")
                .openHelperFactory(RequerySQLiteOpenHelperFactory())
                .addMigrations(*TvPlayerMigrations.all())
                .build().also { instance = it }
        }
    }
}
