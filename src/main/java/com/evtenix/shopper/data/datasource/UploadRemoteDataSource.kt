/*
 * Declares two remote upload calls: fetching upload information for an UploadInformationRequest,
 * and putting an image URL for an order. Both suspend and return an Either with a UserError on
 * failure.
 */
package com.evtenix.shopper.data.datasource

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.UpdateImageUrlRequest
import com.evtenix.shopper.data.remote.request.UploadInformationRequest
import com.evtenix.shopper.data.remote.response.upload.UploadInformationResponse

interface UploadRemoteDataSource {
    suspend fun fetchUploadInformation(
        uploadInformationRequest: UploadInformationRequest
    ): Either<UserError, UploadInformationResponse>

    /**
     * Success carries Unit, so a successful result signals only completion.
     */
    suspend fun putFileImageUrl(
        updateImageUrlRequest: UpdateImageUrlRequest,
        orderUuid: String
    ): Either<UserError, Unit>
}
