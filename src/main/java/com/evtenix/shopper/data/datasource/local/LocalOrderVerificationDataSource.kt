/*
 * Exposes stored signatures and date verifications through suspend functions, each of which passes
 * straight through to OrderVerificationDao. Both kinds of record are deleted by order uuid.
 */
package com.evtenix.shopper.data.datasource.local

import com.evtenix.shopper.data.datasource.OrderVerificationLocalDataSource
import com.evtenix.shopper.data.local.database.room.dao.OrderVerificationDao
import com.evtenix.shopper.data.local.entities.DateVerificationEntity
import com.evtenix.shopper.data.local.entities.SignatureEntity

class LocalOrderVerificationDataSource(private val orderVerificationDao: OrderVerificationDao) : OrderVerificationLocalDataSource {

    /**
     * Both list queries and both update calls pass the same literal 1 to the DAO.
     */
    override suspend fun getSignatureFilesList(): List<SignatureEntity> {
        return orderVerificationDao.getAllSignatures(1)
    }

    override suspend fun insertSignature(signatureEntity: SignatureEntity) {
        orderVerificationDao.insertSignatureEntity(signatureEntity)
    }

    override suspend fun deleteSignature(orderUuid: String) {
        orderVerificationDao.deleteSignature(orderUuid)
    }

    /**
     * The return type is non-null, so what happens when no signature exists for the uuid depends
     * on the DAO declaration.
     */
    override suspend fun getSignatureByOrderUuid(orderUuid: String): SignatureEntity {
        return orderVerificationDao.getSignatureByOrderUuid(orderUuid)
    }

    override suspend fun insertDateVerification(dateVerificationEntity: DateVerificationEntity) {
        orderVerificationDao.insertDateVerificatonEntity(dateVerificationEntity)
    }

    override suspend fun getDateVerificationList(): List<DateVerificationEntity> {
        return orderVerificationDao.getAllDateVerifications(1)
    }

    override suspend fun deleteDateVerification(orderUuid: String) {
        orderVerificationDao.deleteDateVerification(orderUuid)
    }

    /**
     * Updates are keyed by the orderId parameter, whereas deletes and the signature lookup take
     * orderUuid.
     */
    override suspend fun updateDateVerification(orderId: String) {
        orderVerificationDao.updateDateVerification(orderId, 1)
    }

    override suspend fun updateSignature(orderId: String) {
        orderVerificationDao.updateSignature(orderId, 1)
    }
}
