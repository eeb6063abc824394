/*
 * Declares suspending uploads of a signature request and a date verification request. Each returns
 * Either, with a UserError on the left or Unit on success.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.UploadDateVerificationRequest
import com.evtenix.shopper.data.remote.request.UploadSignatureRequest

interface OrderVerificationRemoteDataSource {
    suspend fun uploadSignature(uploadSignatureRequest : UploadSignatureRequest) : Either<UserError, Unit>
    suspend fun uploadDateVerification(uploadDateVerificationRequest: UploadDateVerificationRequest): Either<UserError, Unit>
}
