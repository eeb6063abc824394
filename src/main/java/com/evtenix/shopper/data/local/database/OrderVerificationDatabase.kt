package com.evtenix.shopper.data.local.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evtenix.shopper.data.local.database.room.dao.OrderVerificationDao

/**
 * Local database for order verification.
 */
@Database(
    entities = [SpecialItemsResolutionLogDetail::class],
    version = 1,
    exportSchema = false
)
/**
 * Instances are only meant to be obtained through getDatabase.
 */
abstract class OrderVerificationDatabase : RoomDatabase() {

    companion object {
        /**
         * Not volatile, so a thread may see null and enter the lock even after another thread has
         * built the database.
         */
        private var INSTANCE: OrderVerificationDatabase? = null
        // When set, an in-memory database is created instead of a persistent one.
        var TEST_MODE = false

        fun getDatabase(context: Context): OrderVerificationDatabase {
            // The null check is not repeated inside the lock, so two threads racing on first use
            // can each build a database; the last assignment wins.
            return INSTANCE ?: synchronized(this) {
                // If INSTANCE is null, then initialize the database and assign it
                // to INSTANCE.
                val instance = if (TEST_MODE) createInMemoryDb(context) else createRealDb(context)
                // TEST_MODE is read only on first creation; changing it afterwards has no effect
                // on the cached instance.
                INSTANCE = instance
                instance
            }
        }

        // Creates a real database
        private fun createRealDb(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                OrderVerificationDatabase::class.java,
                ORDER_VERIFICATION_DATABASE_NAME
            ).fallbackToDestructiveMigration().build()

        // Creates an in memory database in context.
        private fun createInMemoryDb(context: Context) =
            Room.inMemoryDatabaseBuilder(
                context.applicationContext,
                OrderVerificationDatabase::class.java
            ).fallbackToDestructiveMigration().allowMainThreadQueries().build()
    }

    /**
     * Room generates the implementation.
     */
    abstract fun orderVerificationDao(): OrderVerificationDao
}
