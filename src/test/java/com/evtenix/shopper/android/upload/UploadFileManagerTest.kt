package com.evtenix.shopper.android.upload

import android.os.Looper
import backend.ShopperBackend
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession
import com.evtenix.shopper.android.ui.start.StartSession
import com.evtenix.shopper.logic.model.upload.SignatureModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadFileManagerTest {

    private val seed = """{"orders": [{"id": 501, "uuid": "order-501", "type": "PICKING", "picking_status": "PICKING_CHECKOUT",
        "picker": {"id": 7}, "products": []}]}"""

    private lateinit var backend: ShopperBackend

    @Before
    fun signIn() {
        // The device is online (the upload waits for a validated connection).
        DeliverySession.online()
        backend = ShopperBackend.start(seed)
        StartSession.pointAppAt(backend)
        StartSession.logIn(backend, 7)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aSignatureIsStoredAndBecomesTheOrdersSignature() {
        val signature = File(RuntimeEnvironment.getApplication().filesDir, "signature.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

        Injection.getUploadFileManager().fetchUploadFileInformationForSignatures(listOf(SignatureModel(signature.path, "501", "order-501")))

        val order = backend.store().find("orders", "uuid", "order-501")
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (order.has("signature_url")) {
                val stored = backend.store().all("s3_objects").single()
                assertEquals(2048L, stored["size"].asLong)
                assertEquals(true, order["signature_url"].asString.endsWith(stored["key"].asString))
                return
            }
            Thread.sleep(10)
        }
        throw AssertionError("the signature never reached the order: ${backend.received()}")
    }
}
