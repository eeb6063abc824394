/*
 * Declares suspending local storage for two kinds of verification records, signatures and date
 * verifications. Each kind has insert, list, update and delete. Updates take an order id while
 * deletes and the signature lookup take an order UUID, so callers must pass the matching key.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.data.local.entities.DateVerificationEntity
import com.evtenix.shopper.data.local.entities.SignatureEntity

interface OrderVerificationLocalDataSource {
    suspend fun insertSignature(signatureEntity: SignatureEntity)
    suspend fun getSignatureFilesList() : List<SignatureEntity>
    suspend fun updateSignature(orderId : String)
    suspend fun getSignatureByOrderUuid(orderUuid : String) : SignatureEntity
    suspend fun deleteSignature(orderUuid : String)

    suspend fun insertDateVerification(dateVerificationEntity: DateVerificationEntity)
    suspend fun getDateVerificationList() : List<DateVerificationEntity>
    suspend fun updateDateVerification(orderId: String)
    suspend fun deleteDateVerification(orderUuid: String)
    
}
