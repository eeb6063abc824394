package com.evtenix.shopper.android.ui.orders.delivery

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.orders.OrdersSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.Period

/** F5: at the customer the driver checks the birth date on the ID and takes the customer's signature. */
@RunWith(RobolectricTestRunner::class)
class VerifyIdentityActivityTest {

    private lateinit var backend: ShopperBackend
    private lateinit var verify: VerifyIdentityActivity

    /** Pool -> the order at the customer -> "verify identity" (the order requires it) -> begin. */
    @Before
    fun openTheVerification() {
        backend = DeliverySession.start(order("6501", "DELIVERY_ON_DESTINATION", extra = """, "requires_identification": true"""))
        val finish = Robolectric.buildActivity(FinishDeliveringOrderActivity::class.java,
            DeliverySession.openFirstOrderOfThePool()).setup().get()
        val verifyButton = finish.findViewById<View>(R.id.verify_identity_layout)
        awaitUntil { verifyButton.visibility == View.VISIBLE }
        finish.findViewById<View>(R.id.verify_identity_button).performClick()
        verify = Robolectric.buildActivity(VerifyIdentityActivity::class.java, shadowOf(finish).nextStartedActivity).setup().get()
        verify.findViewById<View>(R.id.begin_button).performClick()
    }

    @After
    fun stop() = backend.stop()

    private fun idStep(): VerifyingIdentityActivity = Robolectric.buildActivity(VerifyingIdentityActivity::class.java,
        shadowOf(verify).nextStartedActivityForResult.intent).setup().get()

    @Test
    fun theBirthDateAndTheSignatureCompleteTheVerification() {
        val idStarted = shadowOf(verify).peekNextStartedActivityForResult()
        val idStep = idStep()
        idStep.OnDateChanged(5, 7, 1990) // the date dialog's confirm
        val age = Period.between(LocalDate.of(1990, 7, 5), LocalDate.now()).years
        assertEquals("$age\n${idStep.getString(R.string.VERIFYING_YEARS)}", idStep.findViewById<TextView>(R.id.date_text).text.toString())

        idStep.findViewById<View>(R.id.steps_bar).performClick()
        val signStarted = shadowOf(idStep).nextStartedActivityForResult
        val signStep = Robolectric.buildActivity(VerifyingIdentityActivity::class.java, signStarted.intent).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        signStep.findViewById<View>(R.id.take_photo_fab).performClick()
        val captureStarted = shadowOf(signStep).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(CaptureSignatureActivity::class.java, captureStarted.intent).setup().get()
        sign(capture.findViewById(R.id.signature_view))
        capture.findViewById<View>(R.id.done_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(capture).resultCode)

        shadowOf(signStep).receiveResult(captureStarted.intent, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        signStep.findViewById<View>(R.id.steps_bar).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(signStep).resultCode)
        shadowOf(idStep).receiveResult(signStarted.intent, Activity.RESULT_OK, null)
        shadowOf(verify).receiveResult(idStarted.intent, Activity.RESULT_OK, null)

        // verified, no samples: the trip can be finished, and is
        val footer = verify.findViewById<View>(R.id.footer_layout)
        awaitUntil { footer.visibility == View.VISIBLE }
        verify.findViewById<View>(R.id.finish_the_trip_button).performClick()
        awaitUntil { verify.isFinishing }
        assertEquals("DELIVERED", backend.store().find("orders", "uuid", "uuid-6501")["delivery_status"].asString)
    }

    @Test
    fun goingOnWithoutABirthDateIsRefused() {
        val idStep = idStep()
        while (shadowOf(idStep).nextStartedActivity != null) { /* the screens opened on the way here */ }
        idStep.findViewById<View>(R.id.steps_bar).performClick()

        assertEquals(idStep.getString(R.string.BIRTHDAY_ERROR), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(idStep).peekNextStartedActivity())
    }

    @Test
    fun anEmptySignatureIsRefused() {
        val capture = Robolectric.buildActivity(CaptureSignatureActivity::class.java,
            android.content.Intent().putExtra("order_id", "6501")).setup().get()
        capture.findViewById<View>(R.id.done_button).performClick()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(capture.getString(R.string.NO_SIGNATURE_ERROR_ALERT_TITLE),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(capture.isFinishing)
    }

    /** A finger stroke across the pad. */
    private fun sign(pad: View) {
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        pad.layout(0, 0, 600, 300)
        val now = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 550f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 150f, 0))
        }
    }
}
