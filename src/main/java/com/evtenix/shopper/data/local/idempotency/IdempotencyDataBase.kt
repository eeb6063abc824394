/*
 * Room database for the idempotency table. getInstance builds it once per process and then returns
 * the same instance, and callers reach IdempotencyDao through it.
 */
package com.evtenix.shopper.data.local.idempotency

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [Idempotency::class], version = IdempotencyDataBase.VERSION, exportSchema = false)
abstract class IdempotencyDataBase : RoomDatabase() {

    abstract fun idepotencyDao() : IdempotencyDao

    companion object {
        /**
         * Raising VERSION without a migration wipes stored rows, because the builder uses
         * fallbackToDestructiveMigration.
         */
        const val VERSION = 4
        const val NAME = "NetworkingDatabase"

        @Volatile
        private var INSTANCE: IdempotencyDataBase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance is built, and
         * the second check under the lock stops two threads from each building an instance.
         */
        fun getInstance(context: Context): IdempotencyDataBase =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * applicationContext keeps the singleton from holding on to an Activity context.
         */
        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context.applicationContext,
                IdempotencyDataBase::class.java,
                NAME
            )
                .fallbackToDestructiveMigration()
                .build()
    }
}
