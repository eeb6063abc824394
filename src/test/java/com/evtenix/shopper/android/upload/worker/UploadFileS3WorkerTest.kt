package com.evtenix.shopper.android.upload.worker

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import backend.ShopperBackend
import com.evtenix.shopper.android.commons.RetrofitRestServiceManager
import com.evtenix.shopper.android.commons.SessionDataApiTokenManager
import com.evtenix.shopper.android.injection.DataInjector
import com.evtenix.shopper.android.network.DataConfigHelper
import com.evtenix.shopper.android.utils.interfaces.TokenPreferences
import com.evtenix.shopper.commons.ApiToken
import com.evtenix.shopper.commons.Either
import com.evtenix.shopper.data.datasource.remote.RemoteUploadDataSource
import com.evtenix.shopper.data.remote.request.UploadFileFieldRequest
import com.evtenix.shopper.data.remote.request.UploadInformationRequest
import com.evtenix.shopper.data.remote.response.upload.UploadInformationResponse
import com.evtenix.shopper.android.ui.start.StartSession
import com.google.gson.Gson
import com.mimerix.shoppers.android.analytic.Tracker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Locale
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class UploadFileS3WorkerTest {

    private val seed = """{"orders": [{"id": 501, "uuid": "order-501", "type": "PICKING", "picking_status": "PICKING_CHECKOUT",
        "picker": {"id": 7}, "products": []}]}"""

    @Test
    fun theQueuedUploadStoresTheFileWhereTheSignedFormSays() {
        val backend = ShopperBackend.start(seed)
        try {
            val context = RuntimeEnvironment.getApplication()
            DataInjector.getInstance().initialize(context)
            val tokens = SessionDataApiTokenManager(object : TokenPreferences {
                var json = ""
                override fun getToken() = json
                override fun setToken(apiToken: ApiToken?) { json = Gson().toJson(apiToken) }
            })
            val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Tracker::class.java)) { _, _, _ -> null } as Tracker
            val manager = RetrofitRestServiceManager(tokens, DataConfigHelper.Builder().setLocale(Locale.US).build(), tracker)
            manager.setHost(backend.url())
            val token = backend.issueToken(7)
            tokens.setApiToken(ApiToken(token["access_token"].asString, "Bearer", token["refresh_token"].asString))

            // The signed form for the order's signature, as the app asks for it.
            var answer: Either<*, *>? = null
            thread {
                answer = runBlocking {
                    RemoteUploadDataSource(manager).fetchUploadInformation(UploadInformationRequest(arrayListOf(
                        UploadFileFieldRequest("image/jpeg", "signature_snapshot", "order-501", "s3"))))
                }
            }
            val info = ((awaitOnMainLooper { answer } as Either.Right).value as UploadInformationResponse).uploadInfoList[0]
            val signature = File(context.filesDir, "signature.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

            val upload = OneTimeWorkRequest.Builder(UploadFileS3Worker::class.java).setInputData(workDataOf(
                "KEY_S3_SIGNATURE" to info.params.signature, "KEY_S3_POLICY" to info.params.policy,
                "KEY_S3_AWS_ACCESS_KEY_ID" to info.params.awsAccessKeyId, "KEY_S3_KEY" to info.params.key,
                "KEY_S3_ACL" to info.params.acl, "KEY_S3_CONTENT_TYPE" to info.params.contentType,
                "KEY_S3_URL" to info.destination, "KEY_IMAGE_PATH" to signature.path, "KEY_ORDER_UUID" to "order-501")).build()
            val workManager = WorkManager.getInstance(context)
            workManager.enqueue(upload)

            val work = awaitOnMainLooper { workManager.getWorkInfoById(upload.id).get()?.takeIf { it.state.isFinished } }
            assertEquals(WorkInfo.State.SUCCEEDED, work.state)
            assertEquals(info.destination + info.params.key, work.outputData.getString("KEY_IMG_URL"))
            val stored = backend.store().all("s3_objects").single()
            assertEquals(info.params.key, stored["key"].asString)
            assertEquals(2048L, stored["size"].asLong)
        } finally {
            backend.stop()
        }
    }

    private fun <T> awaitOnMainLooper(value: () -> T?): T = StartSession.awaitMain(Duration.ZERO, "the server", value)
}
