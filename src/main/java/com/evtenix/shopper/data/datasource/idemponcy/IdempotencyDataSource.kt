/*
 * Wraps the idempotency DAO in one shared instance, so callers can read, store and delete
 * idempotency records by body, action or key without reaching the database layer. Each method
 * passes its arguments straight to the DAO and returns whatever the DAO returns. getInstance
 * builds that single instance from the database singleton and must be called before any other
 * method can be used.
 */
package com.evtenix.shopper.data.datasource.idemponcy

import android.content.Context

import com.evtenix.shopper.data.local.idempotency.Idempotency
import com.evtenix.shopper.data.local.idempotency.IdempotencyDao
import com.evtenix.shopper.data.local.idempotency.IdempotencyDataBase

/**
 * The private constructor means getInstance is the only way to obtain an instance.
 */
class IdempotencyDataSource private constructor(private val idempotencyDao: IdempotencyDao) {

    fun getAll() = idempotencyDao.getAll()

    fun getIdempotencyByBodyAndAction(body: String,action: String) =
            idempotencyDao.getIdempotencyByBodyAction(body, action)

    fun getIdempotencyByAction(action: String) = idempotencyDao.getIdempotencyByAction(action)

    fun insertIdempotency(idempotency: Idempotency) {
        idempotencyDao.insertIdempotency(idempotency)
    }

    fun deleteIdempotencyByKey(idempotencyKey: String) {
        idempotencyDao.deleteIdempotencyByKey(idempotencyKey)
    }

    fun deleteAllRecords(){
        idempotencyDao.deleteAllRecords()
    }

    companion object {

        @Volatile
        private var INSTANCE: IdempotencyDataSource? = null

        fun getInstance(context: Context): IdempotencyDataSource =
                INSTANCE ?: synchronized(this) {
                    // A second check under the lock is needed because another thread may have
                    // created the instance after the first check. Without it, two data sources
                    // could be built. Once INSTANCE is set, the context passed to later calls is
                    // ignored.
                    INSTANCE
                            ?: IdempotencyDataSource(
                                    IdempotencyDataBase
                                            .getInstance(context)
                                            .idepotencyDao())
                            .also { INSTANCE = it }
                }
    }
}
