/*
 * Runs a WorkManager job that reports an uploaded image URL to the backend for an order. The job
 * can be a receipt snapshot when a receipt id is present, or a signature snapshot otherwise.
 * startWork wraps the work in a future through CallbackToFutureAdapter. The completer is resolved
 * by the use case's success or error callback, or by the catch block. verifyRetryStrategy turns
 * errors into a retry on the first attempt only and into failure after that.
 */
package com.evtenix.shopper.android.upload.worker

import android.content.Context
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.data.remote.request.UpdateImageUrlRequest
import com.evtenix.shopper.logic.usecase.upload.UpdateImageUrlToBackendUseCase
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateFileWorker(appContext: Context, workerParams: WorkerParameters): ListenableWorker(appContext, workerParams) {

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture { completer->
            try {
                // Runs whose runAttemptCount is above 1 complete as failure before any input is
                // read.
                if(runAttemptCount > 1) {
                    completer.set(Result.failure())
                    return@getFuture null
                }
                val upLoadUrl = inputData.keyValueMap["KEY_IMG_URL"] as String?
                val receiptId = inputData.keyValueMap["KEY_RECEIPT_ID"] as String?
                val orderUuid = inputData.keyValueMap["KEY_ORDER_UUID"] as String?

                if (isInputDataInvalid(upLoadUrl, orderUuid)) completer.set(Result.failure())

                // A missing URL makes this non-null assertion throw, which the catch below turns
                // into retry or failure.
                val updateImageUrlRequest = buildRequest(receiptId, upLoadUrl!!)
                // This mirrors the receipt-or-signature choice made in buildRequest, so the
                // request type and the image type passed to the use case agree.
                val imageType = if(receiptId != null) {
                    "receipt_snapshot"
                } else {
                    "signature_snapshot"
                }

                val interactor = Injection.domainModuleInjector
                    .providesUpdateImageUrlToBackendUseCase()
                val params = UpdateImageUrlToBackendUseCase.Params(updateImageUrlRequest, orderUuid!!, receiptId, imageType)
                // The use case runs on the IO dispatcher, so startWork returns at once and the
                // future completes later from one of these callbacks.
                CoroutineScope(Dispatchers.IO).launch {
                    interactor.execute(params,
                        {completer.set(Result.success())},
                        {
                            CustomCrashlyticsLogger().log(
                                Log.INFO,
                                TAG,
                                it.message ?: "UpdateImageUrl Error"
                            )
                            completer.set(verifyRetryStrategy())
                        })
                }

            }catch (ex: Exception){
                CustomCrashlyticsLogger().logException(ex)
                completer.set(verifyRetryStrategy())
            }
        }
    }

    /**
     * runAttemptCount starts at 0, so only the first run is retried: count 0 gives retry, and
     * count 1 or more gives failure.
     */
    internal fun verifyRetryStrategy(): Result{
        return if (runAttemptCount >= 1) {
            Result.failure()
        } else {
            Result.retry()
        }
    }

    internal fun buildRequest(receiptId: String?,
                              upLoadUrl: String): UpdateImageUrlRequest {
        return if(receiptId != null) {
            createReceiptRequest(receiptId, upLoadUrl)
        } else {
            createSignatureRequest(upLoadUrl)
        }
    }
    private fun createReceiptRequest(
        receiptId: String,
        upLoadUrl: String
    ) = UpdateImageUrlRequest("receipt_snapshot", receiptId, upLoadUrl)

    /**
     * Signature snapshots have no receipt, so the id field is sent as an empty string.
     */
    private  fun createSignatureRequest(
        upLoadUrl: String
    ) = UpdateImageUrlRequest("signature_snapshot", "", upLoadUrl)

    /**
     * Null and whitespace-only values both count as invalid.
     */
    internal fun isInputDataInvalid(upLoadUrl: String?,orderUuid: String?) = upLoadUrl.isNullOrBlank() || orderUuid.isNullOrBlank()

    companion object {
        private const val TAG = "UpdateFileWorker"
    }
}
