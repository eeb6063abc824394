package com.evtenix.shopper.android.ui.checkout

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.ORDER_ID
import com.evtenix.shopper.android.ui.checkout.CheckoutSession.awaitUntil
import com.evtenix.shopper.android.ui.checkout.receiptfields.ReceiptFieldsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * At the receipts step the shopper adds a receipt, photographs it with the camera, sees the
 * photo and goes on with it to the receipt's fields.
 */
@RunWith(RobolectricTestRunner::class)
class ReceiptsActivityTest {

    private val backend = CheckoutSession.start()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theShopperPhotographsTheReceiptAndGoesOnWithThePhoto() {
        CheckoutSession.storeOrder()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The phone's camera app.
        val cameraApp = ComponentName("com.example.camera", "com.example.camera.CaptureActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(cameraApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(cameraApp,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val receipts = Robolectric.buildActivity(ReceiptsActivity::class.java,
            Intent(app, ReceiptsActivity::class.java).putExtra("order_id", ORDER_ID)).setup().get()
        val list = receipts.findViewById<ListView>(R.id.receipts_list)
        awaitUntil { list.childCount == 1 }
        OnScreen.tap(list.getChildAt(0), "the receipt row")

        val takePhoto = Robolectric.buildActivity(TakePhotoActivity::class.java,
            shadowOf(receipts).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Take a photo of the receipt", OnScreen.text(takePhoto, R.id.take_photo_of_receipt))
        assertEquals("Make sure it can be read", OnScreen.text(takePhoto, R.id.make_sure_it_can_be_read))
        OnScreen.shown<View>(takePhoto, R.id.next_arrow)
        // Before a photo the step bar leads nowhere: the screen stays.
        OnScreen.tap(takePhoto, R.id.stepsbar_Container)
        assertFalse(takePhoto.isFinishing)
        assertNull(shadowOf(takePhoto).peekNextStartedActivityForResult())
        OnScreen.tap(takePhoto, R.id.take_photo_button)
        val camera = shadowOf(takePhoto).nextStartedActivityForResult
        assertNotNull(ShadowToast.getTextOfLatestToast() ?: "no toast", camera)
        // The camera writes the picture into the file the app handed it.
        val photo = File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single().path)
        photo.writeBytes(byteArrayOf(-1, -40, -1, -32, 1, 2, 3))
        shadowOf(takePhoto).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertEquals(View.VISIBLE, takePhoto.findViewById<View>(R.id.photo).visibility)

        OnScreen.snap(takePhoto, "receipt-photo")
        OnScreen.tap(takePhoto, R.id.stepsbar_Container)
        val fields = shadowOf(takePhoto).nextStartedActivityForResult.intent
        assertEquals(ReceiptFieldsActivity::class.java.name, fields.component!!.className)
        assertEquals(photo.path, fields.getStringExtra("receipt_filepath"))
        assertEquals(2180.0, fields.getDoubleExtra("order_total", 0.0), 0.001)
    }
}
