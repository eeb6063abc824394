/*
 * Room access to two per-order verification tables, signatures and date checks, each carrying an
 * integer status. Rows are inserted, later moved to another status by order, and listed by status.
 * The deletes leave rows with status 1 alone, while the signature lookup reads only rows with
 * status 2.
 */
package com.evtenix.shopper.data.local.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evtenix.shopper.data.local.entities.DateVerificationEntity
import com.evtenix.shopper.data.local.entities.SignatureEntity

@Dao
interface OrderVerificationDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertSignatureEntity(signatureEntity: SignatureEntity): Long

    /**
     * Matches only rows whose uploadedSuccessfully is 2; other statuses are not returned.
     */
    @Query("SELECT * FROM orders_signatures WHERE orderUuid = :orderUuid AND uploadedSuccessfully = 2")
    fun getSignatureByOrderUuid(orderUuid: String): SignatureEntity

    /**
     * Rows with uploadedSuccessfully equal to 1 survive, so a row at status 0 or 2 is removed but
     * one at 1 is kept.
     */
    @Query("DELETE FROM orders_signatures WHERE orderUuid = :orderUuid AND uploadedSuccessfully != 1")
    fun deleteSignature(orderUuid: String)

    /**
     * The orderId argument is compared against the orderUuid column, and every signature row for
     * that value takes the new status.
     */
    @Query("UPDATE orders_signatures SET uploadedSuccessfully = :orderVerificationStatus WHERE orderUuid = :orderId")
    fun updateSignature(orderId: String, orderVerificationStatus: Int)

    @Query("SELECT * FROM orders_signatures WHERE uploadedSuccessfully = :orderVerificationStatus")
    fun getAllSignatures(orderVerificationStatus: Int): List<SignatureEntity>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertDateVerificatonEntity(dateVerificationEntity: DateVerificationEntity): Long

    @Query("SELECT * FROM orders_date_verifications WHERE status = :orderVerificationStatus")
    fun getAllDateVerifications(orderVerificationStatus: Int): List<DateVerificationEntity>

    /**
     * Like deleteSignature, this keeps rows whose status is 1 and removes the rest for that
     * orderUuid.
     */
    @Query("DELETE FROM orders_date_verifications WHERE orderUuid = :orderUuid AND status != 1")
    fun deleteDateVerification(orderUuid: String)

    /**
     * Matches on the orderId column, so every row with that orderId is updated whatever its
     * orderUuid.
     */
    @Query("UPDATE orders_date_verifications SET status = :orderVerificationStatus WHERE orderId = :orderId")
    fun updateDateVerification(orderId: String, orderVerificationStatus: Int)
}
