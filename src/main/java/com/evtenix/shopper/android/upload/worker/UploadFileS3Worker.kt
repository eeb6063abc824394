/*
 * Uploads a local image file to an S3-style endpoint in a single blocking multipart POST. The form
 * is built from presigned policy fields passed in the input data. On a successful response it
 * outputs the receipt id, the order uuid and an image URL under the same keys that
 * UpdateFileWorker reads. Any error or non-successful response is logged. The outcome is then a
 * retry on the first attempt and a failure on later ones.
 */
package com.evtenix.shopper.android.upload.worker

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.evtenix.shopper.android.analytics.CustomCrashlyticsLogger
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class UploadFileS3Worker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {
    override fun doWork(): Result {
        try {
            if(runAttemptCount >= 1) {
                Result.failure()
            }

            // Keys missing from the input data come back as null, so the non-null assertions below
            // throw and the catch block handles them.
            val s3Signature = inputData.getString("KEY_S3_SIGNATURE")
            val s3Policy = inputData.getString("KEY_S3_POLICY")
            val s3AWSAccessKeyId = inputData.getString("KEY_S3_AWS_ACCESS_KEY_ID")
            val s3Key = inputData.getString("KEY_S3_KEY")
            val s3Acl = inputData.getString("KEY_S3_ACL")
            val s3ContentType = inputData.getString("KEY_S3_CONTENT_TYPE")
            val s3Url = inputData.getString("KEY_S3_URL")
            val imagePath = inputData.getString("KEY_IMAGE_PATH")
            val receiptId = inputData.getString("KEY_RECEIPT_ID")
            val orderUuid = inputData.getString("KEY_ORDER_UUID")

            val client = OkHttpClient()
            // A malformed content type yields a null media type, and the file part is then sent
            // without its own content type.
            val mediaType = s3ContentType!!.toMediaTypeOrNull()
            val body =
                File(imagePath!!).asRequestBody(mediaType)

            // A fixed boundary is used. The file part is added last because S3 POST uploads ignore
            // form fields that come after the file.
            val requestBody = MultipartBody.Builder(BOUNDARY)
                .addFormDataPart(S3_POLICY, s3Policy!!)
                .addFormDataPart(S3_AWS_ACCESS_KEY_ID, s3AWSAccessKeyId!!)
                .addFormDataPart(S3_SIGNATURE, s3Signature!!)
                .addFormDataPart(S3_KEY, s3Key!!)
                .addFormDataPart(S3_ACL, s3Acl!!)
                .addFormDataPart(S3_CONTENT_TYPE, s3ContentType)
                .addFormDataPart(S3_FILE, null, body)
                .build()

            val request = Request.Builder()
                .url(s3Url!!)
                .post(requestBody)
                .addHeader(CONTENT_TYPE, MULTIPART_FORM_DATA)
                .addHeader(CACHE_CONTROL, NO_CACHE)
                .build()

            // execute blocks the calling thread, which is acceptable here because Worker.doWork
            // runs off the main thread.
            val response = client.newCall(request).execute()
            return if(response.isSuccessful) {
                val data = Data.Builder().putString("KEY_RECEIPT_ID", receiptId)
                    .putString("KEY_ORDER_UUID", orderUuid)
                    .putString("KEY_IMG_URL", s3Url + s3Key)
                .build()
                Result.success(data)
            } else {
                // Non-2xx responses are logged with their status message and then handled by the
                // same retry rule as exceptions.
                CustomCrashlyticsLogger().log(Log.INFO, TAG, response.message)
                verifyRetryStrategy()
            }

        } catch (ex: Exception) {
            CustomCrashlyticsLogger().logException(ex)
            return verifyRetryStrategy()
        }
    }

    /**
     * runAttemptCount starts at 0, so only the first run is retried: count 0 gives retry, and 1 or
     * more gives failure.
     */
    private fun verifyRetryStrategy(): Result{
        return if (runAttemptCount >= 1) {
            Result.failure()
        } else {
            Result.retry()
        }
    }

    /**
     * These are the multipart form field names and HTTP header values used to build the upload
     * request.
     */
    companion object {
        private const val S3_POLICY = "policy"
        private const val S3_AWS_ACCESS_KEY_ID = "AWSAccessKeyId"
        private const val S3_SIGNATURE = "signature"
        private const val S3_KEY = "key"
        private const val S3_ACL = "acl"
        private const val S3_CONTENT_TYPE = "Content-Type"
        private const val S3_FILE = "file"
        private const val BOUNDARY = "---MimerixShopperApp"
        private const val CONTENT_TYPE = "content-type"
        private const val CACHE_CONTROL = "cache-control"
        private const val MULTIPART_FORM_DATA = "multipart/form-data;"
        private const val NO_CACHE = "no-cache"
        private const val TAG = "UploadWorker"
    }


}
