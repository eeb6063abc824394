/*
 * Fetches upload information from the repository on the IO dispatcher and maps it to upload
 * models. The Either result picks the callback: Left passes its UserError to onError, and Right
 * passes the mapped list to onSuccess.
 */
package com.evtenix.shopper.logic.usecase.upload

import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.remote.request.UploadInformationRequest
import com.evtenix.shopper.data.repository.UploadRepository
import com.evtenix.shopper.logic.model.upload.UploadInformationModel
import com.evtenix.shopper.logic.usecase.SuspendableUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FetchUploadInfoUseCase(
    private val uploadRepository: UploadRepository,
    private val parentJob: Job = Job()
) : SuspendableUseCase<List<UploadInformationModel>, UserError, FetchUploadInfoUseCase.Params> {
    override suspend fun execute(params: Params?, onSuccess: (List<UploadInformationModel>) -> Unit, onError: (UserError) -> Unit) {
        // Both callbacks are invoked inside this context, so they run on an IO thread rather than
        // on the caller's.
        withContext(parentJob + Dispatchers.IO) {
            when(val response = uploadRepository.fetchUploadInformation(params!!.uploadInformationRequest)){
                is Either.Left -> {
                    onError(response.error)
                }
                is Either.Right -> {
                    // Entries map one-to-one and keep their order. An empty list still reaches
                    // onSuccess, as an empty list of models.
                    val models = response.value.uploadInfoList.map { toUploadInformationModel(it) }
                    onSuccess(models)
                }
            }
        }
    }


    data class Params(val uploadInformationRequest: UploadInformationRequest)
}
