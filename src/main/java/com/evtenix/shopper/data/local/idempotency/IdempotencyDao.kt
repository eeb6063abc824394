/*
 * Room DAO for the idempotency table that stores records, finds one by request id alone or by
 * request id plus body, and deletes by key or clears everything.
 */
package com.evtenix.shopper.data.local.idempotency

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IdempotencyDao {

    /**
     * REPLACE overwrites any existing row with the same idempotencyKey.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIdempotency(idempotency: Idempotency)

    /**
     * Returns null when nothing matches, and only the first row when several match.
     */
    @Query("SELECT * FROM idempotency WHERE body = :body and requestId = :action")
    fun getIdempotencyByBodyAction(body: String, action: String): Idempotency?

    @Query("SELECT * FROM idempotency where requestId = :action")
    fun getIdempotencyByAction(action: String): Idempotency?

    @Query("SELECT * FROM idempotency")
    fun getAll(): List<Idempotency>

    @Query("DELETE FROM idempotency where idempotencyKey = :idempotencyKey")
    fun deleteIdempotencyByKey(idempotencyKey: String)

    @Query("DELETE FROM idempotency")
    fun deleteAllRecords()
}
