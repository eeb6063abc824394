/*
 * A contract that uploads signatures and date verifications and keeps stored records of both, so
 * they can be listed, looked up, updated or deleted per order. Uploads return an Either with a
 * UserError on the left and Unit on the right, so success carries no data.
 */
package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.local.entities.DateVerificationEntity
import com.evtenix.shopper.data.local.entities.SignatureEntity
import com.evtenix.shopper.data.remote.request.UploadDateVerificationRequest
import com.evtenix.shopper.data.remote.request.UploadSignatureRequest

interface OrderVerificationRepository {

    suspend fun uploadSignature(uploadSignatureRequest: UploadSignatureRequest): Either<UserError, Unit>

    suspend fun uploadDateVerification(uploadDateVerificationRequest: UploadDateVerificationRequest):
            Either<UserError, Unit>

    /**
     * The list return is nullable, as is that of getSignatureFilesList, so callers must handle
     * null as well as an empty list.
     */
    suspend fun getDateVerificationList(): List<DateVerificationEntity>?

    suspend fun getSignatureFilesList(): List<SignatureEntity>?

    suspend fun getSignatureByOrderUuid(orderUuid: String): SignatureEntity?

    suspend fun insertSignature(signatureEntity: SignatureEntity)

    suspend fun insertDateVerification(dateVerificationEntity: DateVerificationEntity)

    /**
     * The update methods take orderId, while the delete methods take orderUuid; both are Strings.
     */
    suspend fun updateSignature(orderId: String)

    suspend fun updateDateVerification(orderId: String)


    suspend fun deleteSignature(orderUuid: String)

    suspend fun deleteDateVerification(orderUuid: String)

}
