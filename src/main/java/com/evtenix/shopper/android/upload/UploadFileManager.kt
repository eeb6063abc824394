/*
 * Requests upload destinations for receipt and signature images from a use case, then schedules
 * background work that posts each image to S3 and afterwards runs an update step. Both fetch paths
 * build an UploadInformationRequest and run the use case in a main-dispatcher coroutine with
 * success and error callbacks. launchUploadFileS3Worker chains two one-time requests under a
 * unique name made from the order uuid plus an optional receipt id, then watches the first
 * request. If that request fails, it falls back to a receipt upload service when a receipt id is
 * present, or to a direct multipart signature upload when it is absent.
 */
package com.evtenix.shopper.android.upload

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OverwritingInputMerger
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import com.evtenix.shopper.android.enums.UploadStrategyType
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.checkout.receipt.ContextServiceManager
import com.evtenix.shopper.android.upload.worker.UpdateFileWorker
import com.evtenix.shopper.android.upload.worker.UploadFileS3Worker
import com.evtenix.shopper.commons.calculateChecksum
import com.evtenix.shopper.data.remote.request.UploadFileFieldRequest
import com.evtenix.shopper.data.remote.request.UploadInformationRequest
import com.evtenix.shopper.data.remote.request.UploadSignatureRequest
import com.evtenix.shopper.logic.model.upload.SignatureModel
import com.evtenix.shopper.logic.model.upload.UploadInformationModel
import com.evtenix.shopper.logic.usecase.order_verification.signature.UploadSignatureUseCase
import com.evtenix.shopper.logic.usecase.upload.FetchUploadInfoUseCase
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit.mime.TypedFile

/**
 * Keeps the application context to start the receipt fallback service, and the WorkManager used to
 * enqueue, observe and cancel the upload chains.
 */
class UploadFileManager(val applicationContext: Context, private val workManager: WorkManager) {

    /**
     * The KEY_ constants name the entries of the Data handed to the upload worker, and the TAG_
     * and TAG constants label work requests and log lines.
     */
    companion object UploadConstants {
        const val KEY_IMAGE_PATH = "KEY_IMAGE_PATH"
        const val KEY_S3_SIGNATURE = "KEY_S3_SIGNATURE"
        const val KEY_S3_POLICY = "KEY_S3_POLICY"
        const val KEY_S3_AWS_ACCESS_KEY_ID = "KEY_S3_AWS_ACCESS_KEY_ID"
        const val KEY_S3_KEY = "KEY_S3_KEY"
        const val KEY_S3_ACL = "KEY_S3_ACL"
        const val KEY_S3_URL = "KEY_S3_URL"
        const val KEY_S3_CONTENT_TYPE = "KEY_S3_CONTENT_TYPE"
        const val KEY_IMG_URL = "KEY_IMG_URL"
        const val KEY_RECEIPT_ID = "KEY_RECEIPT_ID"
        const val KEY_ORDER_UUID = "KEY_ORDER_UUID"
        const val TAG_UPLOAD_S3_WORKER = "UPLOAD_S3_WORKER"
        const val TAG_UPDATE_FILE_WORKER = "UPDATE_FILE_WORKER"
        /**
         * Read as minutes by both request builders with linear backoff, so each retry waits about
         * one more minute than the previous one.
         */
        const val RETRY_DELAY = 1L
        const val RETRY_MAX_ATTEMPT = 1
        const val TAG = "UploadFileManager"
    }

    /**
     * Sends one file field for one order; the strategy is the enum name lowercased. Errors are
     * logged at INFO level before being passed to onError.
     */
    fun fetchUploadFileInformationForReceipt(
        contentType: String,
        orderUuid: String,
        objectType: String,
        strategyType: UploadStrategyType,
        onSuccess: ((List<UploadInformationModel>) -> Unit),
        onError: ((UserError) -> Unit)
    ) {

        val uploadFileInfoContainer = UploadInformationRequest(arrayListOf())

        val fileField = UploadFileFieldRequest(
            contentType = contentType,
            objectType = objectType,
            objectUuid = orderUuid,
            strategy = strategyType.name.lowercase(),
        )

        uploadFileInfoContainer.fileFieldList = arrayListOf(fileField)

        val fetchUploadInfoUseCase = Injection.domainModuleInjector.providesFetchUploadInfoUseCase()
        // The scope is created for this call only and is not stored, so nothing in this class can
        // cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            fetchUploadInfoUseCase.execute(
                FetchUploadInfoUseCase.Params(uploadFileInfoContainer),
                {
                    onSuccess(it)
                },
                { error ->
                    CustomCrashlyticsLogger().log(
                        Log.INFO,
                        TAG,
                        error.message ?: "fetchUploadFileInformationForReceipt Error"
                    )
                    onError(error)
                }
            )
        }
    }

    fun launchUploadFileS3Worker(
        uploadInformationModel: UploadInformationModel,
        imgPath: String,
        orderUuid: String,
        orderId: String,
        receiptId: String? = null
    ) {
        // One constraints object is shared by both requests, so the update step also waits for a
        // network connection.
        val workerConstraints = buildWorkerConstraints()
        val uploadFileWorkRequest = buildUploadFileS3Worker(
            uploadInformationModel, imgPath, orderUuid, workerConstraints, receiptId
        )
        val updateFileWorkRequest = buildUpdateFileWorker(
            workerConstraints, orderUuid
        )
        // With KEEP, a second call for the same order and receipt while the first chain is
        // unfinished leaves the existing chain in place. The update request runs only after the
        // upload request succeeds.
        workManager.beginUniqueWork(
            createUploadS3WorkName(orderUuid, receiptId),
            ExistingWorkPolicy.KEEP,
            uploadFileWorkRequest,
        )
            .then(updateFileWorkRequest)
            .enqueue()

        // The observer has no lifecycle owner and is called on every state change. Only a FAILED
        // state triggers a fallback, and a null receipt id selects the signature path instead of
        // the receipt service.
        workManager.getWorkInfoByIdLiveData(uploadFileWorkRequest.id)
            .observeForever { workInfo ->
                workInfo?.let { work ->
                    if (work.state.isFinished && (work.state == WorkInfo.State.FAILED)) {
                        receiptId?.let { receipt_id ->
                            launchReceiptFallback(
                                applicationContext,
                                imgPath, receipt_id, orderUuid, orderId
                            )
                        } ?: kotlin.run {
                            launchSignatureFallback(
                                imgPath, orderId, orderUuid
                            )
                        }

                    }
                }
            }
    }

    /**
     * Concatenates without a separator: order "abc" with receipt "r1" gives "abcr1", and with no
     * receipt it gives "abc". This string is both the unique work name and the upload request's
     * tag.
     */
    private fun createUploadS3WorkName(orderUuid: String, receiptId: String?): String {
        var name = orderUuid
        receiptId?.let {
            name = orderUuid + receiptId
        }
        return name
    }

    private fun buildWorkerConstraints() = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

    private fun buildUploadFileS3Worker(
        uploadInformationModel: UploadInformationModel,
        imgPath: String,
        orderUuid: String,
        constraints: Constraints,
        receiptId: String?
    ): OneTimeWorkRequest {
       // The tag repeats the unique name, so the request can also be queried by tag.
       return OneTimeWorkRequest.Builder(UploadFileS3Worker::class.java)
            .addTag(createUploadS3WorkName(orderUuid, receiptId))
            .setInputData(
                createInputDataUploadS3Worker(
                    uploadInformationModel, imgPath, receiptId, orderUuid
                )
            )
            .setBackoffCriteria(BackoffPolicy.LINEAR, RETRY_DELAY, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .build()
    }

    /**
     * Sets no input data of its own and takes its input from the upload request's output through
     * the chain. OverwritingInputMerger keeps the last value when keys collide. For order "abc"
     * the tag is "UPDATE_FILE_WORKERabc".
     */
    private fun buildUpdateFileWorker(
        constraints: Constraints,
        orderUuid: String
    ): OneTimeWorkRequest = OneTimeWorkRequest.Builder(UpdateFileWorker::class.java)
        .addTag("${TAG_UPDATE_FILE_WORKER}$orderUuid")
        .setBackoffCriteria(BackoffPolicy.LINEAR, RETRY_DELAY, TimeUnit.MINUTES)
        .setConstraints(constraints)
        .setInputMerger(OverwritingInputMerger::class.java)
        .build()


    /**
     * Copies the S3 form fields and the destination URL from the fetched model, together with the
     * local path and ids. A null receiptId is stored as a null value.
     */
    private fun createInputDataUploadS3Worker(
        uploadInformationModel: UploadInformationModel,
        imgPath: String,
        receiptId: String?,
        orderUuid: String
    ): Data {
        return workDataOf(
            KEY_S3_SIGNATURE to uploadInformationModel.s3SignatureModel.signature,
            KEY_S3_POLICY to uploadInformationModel.s3SignatureModel.policy,
            KEY_S3_AWS_ACCESS_KEY_ID to uploadInformationModel.s3SignatureModel.awsAccessKeyId,
            KEY_S3_KEY to uploadInformationModel.s3SignatureModel.key,
            KEY_S3_ACL to uploadInformationModel.s3SignatureModel.acl,
            KEY_S3_CONTENT_TYPE to uploadInformationModel.s3SignatureModel.contentType,
            KEY_S3_URL to uploadInformationModel.destination,
            KEY_IMAGE_PATH to imgPath,
            KEY_RECEIPT_ID to receiptId,
            KEY_ORDER_UUID to orderUuid
        )
    }

    /**
     * Hands the failed receipt to ContextServiceManager, which starts an upload service with the
     * order id, order uuid, image path and receipt id.
     */
    private fun launchReceiptFallback(
        applicationContext: Context?,
        imgPath: String,
        receiptId: String,
        orderUuid: String,
        orderId: String
    ) {
        applicationContext?.let { context ->
            ContextServiceManager(context).startUploadReceiptsService(
                orderId, orderUuid, imgPath, receiptId
            )
        }
    }

    private fun launchSignatureFallback(
        imgPath: String,
        orderId: String,
        orderUuid: String
    ) {
        // If the file no longer exists, the fallback stops without logging anything.
        val file = File(imgPath)
        if (!file.exists()) {
            return
        }
        val partMap = HashMap<String, Any>()
        val typedFile = TypedFile("multipart/form-data", file)
        // The checksum part is added only when calculateChecksum returns a value; otherwise the
        // request is sent without it.
        calculateChecksum(file, CustomCrashlyticsLogger())?.let {
            partMap["checksum"] = it
        }

        partMap["signature_snapshot"] = typedFile
        // The size in bytes is sent as a decimal string, so a 2048-byte file gives "2048".
        partMap["filesize"] = file.length().toString()

        val uploadSignatureUseCase = Injection.domainModuleInjector.providesUploadSignatureUseCase()

        CoroutineScope(Dispatchers.Main).launch {

            // Success is ignored and failure is only logged, so nothing in this class retries a
            // failed signature upload.
            uploadSignatureUseCase.execute(
                UploadSignatureUseCase.Params(
                    UploadSignatureRequest(partMap, orderUuid), orderUuid
                ),
                {
                    // nothing to do on success
                },
                {
                    CustomCrashlyticsLogger().log(
                        Log.INFO, TAG, it.message ?: "launchSignatureFallback Error"
                    )
                }
            )
        }
    }

    /**
     * Builds one S3 JPEG field per local signature and sends them in a single request. This method
     * has no callbacks, so the caller never learns whether it succeeded.
     */
    fun fetchUploadFileInformationForSignatures(localSignatureList: List<SignatureModel>) {

        val uploadFileInfoContainer = UploadInformationRequest(arrayListOf())

        val fileField = localSignatureList.map { signatures ->
            UploadFileFieldRequest(
                contentType = "image/jpeg",
                objectType = "signature_snapshot",
                objectUuid = signatures.orderUuid,
                strategy = UploadStrategyType.S3.name.lowercase(),
            )

        }
        uploadFileInfoContainer.fileFieldList = ArrayList(fileField)
        val fetchUploadInfoUseCase = Injection.domainModuleInjector.providesFetchUploadInfoUseCase()
        CoroutineScope(Dispatchers.Main).launch {
            fetchUploadInfoUseCase.execute(
                FetchUploadInfoUseCase.Params(uploadFileInfoContainer),
                {
                    // responses are matched to signatures by position
                    it.forEachIndexed { index, uploadInformationModel ->
                        CoroutineScope(Dispatchers.Main).launch {
                            // No receipt id is passed here, so each chain is named by the order
                            // uuid alone and a failed upload falls back to the signature path. The
                            // signature's content is used as the image path.
                            launchUploadFileS3Worker(
                                uploadInformationModel,
                                localSignatureList[index].content,
                                localSignatureList[index].orderUuid,
                                localSignatureList[index].orderId
                            )
                        }
                    }
                },
                { error ->
                    CustomCrashlyticsLogger().log(
                        Log.INFO,
                        TAG,
                        error.message ?: "FetchUploadInfo Signatures Error"
                    )
                }
            )
        }
    }

    /**
     * Builds the same name as createUploadS3WorkName for a non-null receipt id. Cancelling the
     * unique work stops the whole chain, including the pending update step.
     */
    fun cancelWorkerByName(orderUuid: String, receiptId: String) {
        workManager.cancelUniqueWork(orderUuid+receiptId)
    }
}
