/*
 * Splits upload work between two sources. Upload metadata and file image URL updates go to the
 * remote source, and a receipt's processed state goes to the local source. No dispatcher switch or
 * error mapping happens here, so the threading and the results are whatever each source provides.
 */
package com.evtenix.shopper.data.repository.shopper

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.ReceiptLocalDataSource
import com.evtenix.shopper.data.datasource.UploadRemoteDataSource
import com.evtenix.shopper.data.remote.request.UpdateImageUrlRequest
import com.evtenix.shopper.data.remote.request.UploadInformationRequest
import com.evtenix.shopper.data.remote.response.upload.UploadInformationResponse
import com.evtenix.shopper.data.repository.UploadRepository

class UploadDataRepository(
    private val uploadRemoteDataSource: UploadRemoteDataSource,
    private val receiptLocalDataSource: ReceiptLocalDataSource,
) : UploadRepository {
    override suspend fun fetchUploadInformation(
        uploadInformationRequest: UploadInformationRequest,
    ): Either<UserError, UploadInformationResponse> =
        uploadRemoteDataSource.fetchUploadInformation(uploadInformationRequest)

    /**
     * orderUuid names the order whose file image URL is replaced, and the Either holds Unit on
     * success.
     */
    override suspend fun putFileImageUrl(
        updateImageUrlRequest: UpdateImageUrlRequest,
        orderUuid: String,
    ): Either<UserError, Unit> =
        uploadRemoteDataSource.putFileImageUrl(updateImageUrlRequest, orderUuid)

    override suspend fun updateReceipt(
        receiptId: String,
        processed: Int,
        onComplete: (Unit) -> Unit
    ) {
        // onComplete is handed through as is, so completion is signalled by the local source and
        // not by this function returning.
        receiptLocalDataSource.updateReceipt(
            receiptId,
            processed,
            onComplete,
        )
    }
}
