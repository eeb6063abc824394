/*
 * Room data-access interface for alternative product rows, which are grouped by parent order UUID
 * and original product id. Inserts replace conflicting rows, updates match by primary key, and
 * each delete or select filters on one or two of those columns. Every method blocks the calling
 * thread except the suspending lookup by alternative id.
 */
package com.evtenix.shopper.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AlternativeProductsDao {

    /**
     * With id left at 0, Room generates a new key; a row carrying an existing id overwrites that
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(alternative: ProductAlternativeEntity)

    /**
     * Rows are matched by id, and the result counts updated rows, so ids absent from the table
     * lower it.
     */
    @Update
    fun updateAlternatives(alternatives: List<ProductAlternativeEntity>): Int

    @Query("DELETE FROM AlternativeProductEntity WHERE id = :alternativeLocalId")
    fun deleteAlternative(alternativeLocalId: Long)

    @Query("DELETE FROM AlternativeProductEntity WHERE orderUuid = :orderUuid")
    fun deleteAlternativesOfAnOrder(orderUuid: String)

    @Query("DELETE FROM AlternativeProductEntity WHERE originalProductId = :originalProductId AND orderUuid = :orderUuid")
    fun deleteAlternativesOfProduct(originalProductId: Long, orderUuid: String)

    @Query("DELETE FROM AlternativeProductEntity")
    fun deleteAllAlternatives()

    /**
     * Matches across all orders, unlike the two-column queries below.
     */
    @Query("SELECT * FROM AlternativeProductEntity WHERE originalProductId = :originalProductId")
    fun getAlternativesOfProduct(originalProductId: Long): List<ProductAlternativeEntity>

    @Query("SELECT * FROM AlternativeProductEntity WHERE orderUuid = :orderUuid")
    fun getAlternativesOfAnOrder(orderUuid: String): List<ProductAlternativeEntity>

    @Query("SELECT * FROM AlternativeProductEntity WHERE originalProductId = :originalProductId AND orderUuid = :orderUuid")
    fun getAlternativesOfOrderProduct(originalProductId: Long, orderUuid: String): List<ProductAlternativeEntity>

    /**
     * Returns 0 when no row matches both columns.
     */
    @Query("SELECT count(*) FROM AlternativeProductEntity WHERE originalProductId = :originalProductId AND orderUuid = :orderUuid")
    fun getAlternativesCountOfProduct(originalProductId: Long, orderUuid: String): Int

    @Query("SELECT * FROM AlternativeProductEntity WHERE alternativeId = :alternativeId")
    suspend fun getAlternativeByAlternativeIdAsync(alternativeId: String): ProductAlternativeEntity?

    @Query("SELECT * FROM AlternativeProductEntity WHERE id = :dbId")
    fun getAlternative(dbId: Long): ProductAlternativeEntity?

    @Query("SELECT * FROM AlternativeProductEntity WHERE alternativeId = :alternativeId AND selected")
    fun getAlternativeSelected(alternativeId: String): ProductAlternativeEntity?
}
