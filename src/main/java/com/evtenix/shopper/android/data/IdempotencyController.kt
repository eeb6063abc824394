/*
 * Keeps one idempotency key per action, optionally narrowed by request body, in a local data
 * source. setIdempotency reuses a stored key or creates and stores a new one, and removeAction
 * deletes the matching record. Both lookups go through getLastCall, and removeAllRecords clears
 * the table. Every call shares the singleton's one dataSource.
 */
package com.evtenix.shopper.android.data

import android.util.Log
import com.evtenix.shopper.android.injection.DataInjector
import com.evtenix.shopper.android.utils.RandomIdGenerator
import com.evtenix.shopper.commons.Utils
import com.evtenix.shopper.data.datasource.idemponcy.IdempotencyDataSource
import com.evtenix.shopper.data.local.idempotency.Idempotency
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object IdempotencyController {

    private val TAG = IdempotencyController::class.java.name
    /**
     * Obtained once when the object is first initialised and shared by every call afterwards.
     */
    private var dataSource: IdempotencyDataSource = DataInjector.getInstance().provideIdempotencyDataSource()

    /**
     *  Get last action for a action type
     */
    private fun getLastCall(action:String, body:String) : Idempotency? {
        val lastAPICall : Idempotency?
        lastAPICall = if(Utils.checkStringNotNullOrEmpty(body)){
            dataSource.getIdempotencyByBodyAndAction(body, action)
        } else {
            dataSource.getIdempotencyByAction(action)
        }
        lastAPICall?.apply {
            Log.d(TAG, "retrieving action: $requestId idempotency: $idempotencyKey body: $body")
        }

        return lastAPICall
    }

    /**
     *  Remove action for a action type
     */
    fun removeAction(action:String, body:String) {
        // Deletes by the key of whatever record getLastCall finds, so it follows the same
        // body-or-action matching rule; nothing happens when no record matches.
        getLastCall(action, body)?.let{
            Log.d(TAG, "removing action: ${it.requestId}")
            dataSource.deleteIdempotencyByKey(it.idempotencyKey)
        }
    }

    /**
     *  Return the stored Idempotency key for an action, saving a new one if there is none
     */
    fun setIdempotency(action:String, body:String) : String {
        var idempotencyKey = ""

        // Returning the stored key means repeated calls for the same action and body yield one key
        // until removeAction deletes that record.
        getLastCall(action, body)?.let {
            Log.i(TAG, "already action: $action idempotency: ${it.idempotencyKey} body: $body")
            idempotencyKey = it.idempotencyKey
        } ?: run {
            Log.i(TAG, "creating action: $action body: $body")
            val newKey = RandomIdGenerator.generateIdempotencyKey()
            val entity = Idempotency(newKey, action, body)
            dataSource.insertIdempotency(entity)
            idempotencyKey = entity.idempotencyKey
        }

        return idempotencyKey
    }

    /**
     * Delete all records from the table.
     * */
    fun removeAllRecords() {
        // Deletion runs on a new single-thread executor, and the caller blocks until it finishes
        // or 5 seconds pass. After the timeout this returns even if deletion is still running.
        val executor = Executors.newSingleThreadExecutor()
        executor.submit{
            dataSource.deleteAllRecords()
        }

        executor.shutdown()
        executor.awaitTermination(5, TimeUnit.SECONDS)
    }

}
