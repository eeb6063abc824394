/*
 * Holds one process-wide DataInjector that hands out an IdempotencyDataSource; initialize must run
 * before provideIdempotencyDataSource, since reading the lateinit field earlier throws
 * UninitializedPropertyAccessException.
 */
package com.evtenix.shopper.android.injection

import android.content.Context
import com.evtenix.shopper.data.datasource.idemponcy.IdempotencyDataSource

class DataInjector {

    companion object {

        @Volatile
        private var INSTANCE: DataInjector? = null

        fun getInstance(): DataInjector =
                INSTANCE ?: synchronized(this) {
                    INSTANCE ?: DataInjector().also {
                        INSTANCE = it
                    }
                }
    }

    private lateinit var idempotencyDataSource: IdempotencyDataSource

    fun provideIdempotencyDataSource(): IdempotencyDataSource = idempotencyDataSource

    fun initialize(context: Context) {
        idempotencyDataSource = IdempotencyDataSource.getInstance(context)
    }
}
