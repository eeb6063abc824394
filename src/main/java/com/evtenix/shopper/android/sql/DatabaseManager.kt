/*
 * Shares a single writable SQLite connection across the whole process, built from a helper that is
 * registered once. All three functions synchronize on this object, so opening and closing cannot
 * interleave.
 */
package com.evtenix.shopper.android.sql

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Database manager, it needs to be initialized with a helper before use it
 */
object DatabaseManager {

    private var database: SQLiteDatabase? = null
    private var databaseHelper: SQLiteOpenHelper? = null

    @JvmStatic
    @Synchronized fun initializeInstance(helper: SQLiteOpenHelper) {
        // Only the first helper is kept; later calls are ignored.
        if (databaseHelper == null) {
            databaseHelper = helper
        }
    }

    @JvmStatic
    @Synchronized fun openDatabase(): SQLiteDatabase {
        if (database == null) {
            database = databaseHelper?.writableDatabase
        }
        // Throws NullPointerException if initializeInstance was never called.
        return database!!
    }

    @JvmStatic
    @Synchronized fun closeDatabase() {
        database?.close()
        // Cleared so that the next openDatabase call opens a fresh connection.
        database = null
    }
}
