/*
 * Requery's factory can also be built with configuration options that adjust each database's
 * configuration; this one has no such constructor.
 */
package io.requery.android.database.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * STAND-IN for requery's sqlite-android open-helper factory (its own native SQLite build is not
 * served): hands each database on to androidx.sqlite's framework SQLite helper.
 */
class RequerySQLiteOpenHelperFactory : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(configuration)
}
