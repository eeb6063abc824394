/*
 * Routes order verification data, both signatures and date verifications, between a local store
 * and a remote service, and keeps no state of its own. Local methods save, list, update and delete
 * records keyed by an order identifier. The two upload methods send request objects to the remote
 * source and return an Either of error or Unit. Nothing here links the two sides or switches
 * dispatcher, so any ordering, such as uploading and then updating a record, is up to the caller.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.OrderVerificationLocalDataSource
import com.evtenix.shopper.data.datasource.OrderVerificationRemoteDataSource
import com.evtenix.shopper.data.local.entities.DateVerificationEntity
import com.evtenix.shopper.data.local.entities.SignatureEntity
import com.evtenix.shopper.data.remote.request.UploadDateVerificationRequest
import com.evtenix.shopper.data.remote.request.UploadSignatureRequest
import com.evtenix.shopper.data.repository.OrderVerificationRepository

class OrderVerificationDataRepository(
    private val orderVerificationLocalDataSource: OrderVerificationLocalDataSource,
    private val orderVerificationRemoteDataSource: OrderVerificationRemoteDataSource
) : OrderVerificationRepository {

    override suspend fun getSignatureFilesList() =
        orderVerificationLocalDataSource.getSignatureFilesList()

    override suspend fun insertSignature(signatureEntity: SignatureEntity) =
        orderVerificationLocalDataSource.insertSignature(signatureEntity)

    override suspend fun deleteSignature(orderUuid: String) =
        orderVerificationLocalDataSource.deleteSignature(orderUuid)

    override suspend fun getSignatureByOrderUuid(orderUuid: String): SignatureEntity =
        orderVerificationLocalDataSource.getSignatureByOrderUuid(orderUuid)

    override suspend fun insertDateVerification(dateVerificationEntity: DateVerificationEntity) =
        orderVerificationLocalDataSource.insertDateVerification(dateVerificationEntity)

    override suspend fun getDateVerificationList() =
        orderVerificationLocalDataSource.getDateVerificationList()

    override suspend fun deleteDateVerification(orderUuid: String) =
        orderVerificationLocalDataSource.deleteDateVerification(orderUuid)

    /**
     * Returns the remote result as is; the matching local record is not touched here.
     */
    override suspend fun uploadSignature(uploadSignatureRequest: UploadSignatureRequest): Either<UserError, Unit> =
        orderVerificationRemoteDataSource.uploadSignature(uploadSignatureRequest)

    override suspend fun uploadDateVerification(uploadDateVerificationRequest: UploadDateVerificationRequest): Either<UserError, Unit> =
        orderVerificationRemoteDataSource.uploadDateVerification(uploadDateVerificationRequest)

    /**
     * Takes an orderId, while the delete methods take an orderUuid; each value is passed through
     * unchanged.
     */
    override suspend fun updateDateVerification(orderId: String) =
        orderVerificationLocalDataSource.updateDateVerification(orderId)

    override suspend fun updateSignature(orderId: String) =
        orderVerificationLocalDataSource.updateSignature(orderId)

}
