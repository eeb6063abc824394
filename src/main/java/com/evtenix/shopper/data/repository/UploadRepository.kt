package com.evtenix.shopper.data.repository

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.UpdateImageUrlRequest
import com.evtenix.shopper.data.remote.request.UploadInformationRequest
import com.evtenix.shopper.data.remote.response.upload.UploadInformationResponse

/**
 * Image upload happens in two steps: fetch upload information, upload the file, then report the
 * resulting public url with putFileImageUrl.
 */
interface UploadRepository {

  /**
   * Fetch an upload information to upload an image
   */
  suspend fun fetchUploadInformation(uploadInformationRequest: UploadInformationRequest):
    Either<UserError, UploadInformationResponse>

  /**
   * Set the public url of the uploaded image (due a upload with the information returned from fetchUploadInformation)
   */
  suspend fun putFileImageUrl(updateImageUrlRequest: UpdateImageUrlRequest, orderUuid: String):
    Either<UserError, Unit>

  /**
   * processed is an Int flag rather than a Boolean; completion is signalled through onComplete
   * even though the function suspends.
   */
  suspend fun updateReceipt(
    receiptId: String,
    processed: Int,
    onComplete: (Unit) -> Unit
  )
}
