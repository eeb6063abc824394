/*
 * Provides one shared Room database for alternative products, built lazily on the first
 * getDatabase call and cached in a volatile field. TEST_MODE chooses between an in-memory database
 * that allows main-thread queries and an on-disk file named by PRODUCT_ALTERNATIVES_DB.
 */
package com.evtenix.shopper.android.commons

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.evtenix.shopper.data.local.database.AlternativeProductsDao

abstract class ProductAlternativesDatabase : RoomDatabase() {
    abstract fun alternativeProductsDao(): AlternativeProductsDao

    companion object {
        fun getDatabase(context: Context): ProductAlternativesDatabase {
            // The fast path reads the cached instance without locking. The check repeated inside
            // the lock stops a thread that waited on it from building a second database.
            return instance ?: synchronized(this) {
                instance?.let { return it }
                val database = if (TEST_MODE) {
                    createInMemoryDb(context)
                } else {
                    createRealDb(context)
                }
                instance = database
                database
            }
        }

        @Volatile
        private var instance: ProductAlternativesDatabase? = null

        private fun createRealDb(context: Context): ProductAlternativesDatabase =
            Room.databaseBuilder(context.applicationContext, ProductAlternativesDatabase::class.java, PRODUCT_ALTERNATIVES_DB)
                .fallbackToDestructiveMigration()
                .build()

        private fun createInMemoryDb(context: Context): ProductAlternativesDatabase =
            Room.inMemoryDatabaseBuilder(context.applicationContext, ProductAlternativesDatabase::class.java)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()

        /**
         * This is read only while the first database is built, so it must be set before the first
         * getDatabase call.
         */
        var TEST_MODE = false
    }
}
