package com.evtenix.shopper.android.ui.orders.delivery

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.sql.Order
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.orders.OrdersSession.awaitUntil
import com.evtenix.shopper.android.ui.orders.delivery.DeliverySession.order
import com.evtenix.shopper.android.ui.orders.home.OrdersActivity
import com.evtenix.shopper.android.ui.start.StartSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.Period

/** At the customer the driver checks the birth date on the ID and takes the customer's signature. */
@RunWith(RobolectricTestRunner::class)
class VerifyIdentityActivityTest {

    private lateinit var backend: ShopperBackend
    private lateinit var verify: VerifyIdentityActivity

    /** Home -> pool -> the order at the customer -> "verify identity" (the order requires it) -> begin. */
    @Before
    fun openTheVerification() {
        backend = DeliverySession.start(order("6501", "DELIVERY_ON_DESTINATION", extra = """, "requires_identification": true"""))
        val finish = Robolectric.buildActivity(FinishDeliveringOrderActivity::class.java,
            DeliverySession.openFirstOrderOfThePool()).setup().get()
        awaitUntil { finish.findViewById<View>(R.id.verify_identity_layout).isShown }
        OnScreen.tap(finish, R.id.verify_identity_button)
        verify = OrdersSession.next(finish, VerifyIdentityActivity::class.java)
        assertFalse("the trip cannot be finished before the checks", verify.findViewById<View>(R.id.footer_layout).isShown)
        OnScreen.tap(verify, R.id.begin_button)
    }

    @After
    fun stop() = backend.stop()

    private fun idStep(): VerifyingIdentityActivity = Robolectric.buildActivity(VerifyingIdentityActivity::class.java,
        shadowOf(verify).nextStartedActivityForResult.intent).setup().get()

    @Test
    fun theBirthDateAndTheSignatureCompleteTheVerification() {
        val idStarted = shadowOf(verify).peekNextStartedActivityForResult()
        val idStep = idStep()
        OnScreen.tap(idStep, R.id.take_photo_fab)
        val dateDialog = ShadowDialog.getLatestDialog()
        val day = OnScreen.shown(dateDialog.findViewById<NumberPicker>(R.id.number_picker_day), "the day")
        val month = OnScreen.shown(dateDialog.findViewById<NumberPicker>(R.id.number_picker_month), "the month")
        val year = OnScreen.shown(dateDialog.findViewById<NumberPicker>(R.id.number_picker_year), "the year")
        assertEquals(listOf("January", "December"), listOf(month.displayedValues.first(), month.displayedValues.last()))
        val offered = year.value
        touchAbove(year) // one year back
        assertNotEquals(offered, year.value)
        OnScreen.tap(dateDialog.findViewById(R.id.button_dialog_confirm), "confirm")
        val birthDate = LocalDate.of(year.value, month.value, day.value)
        val age = Period.between(birthDate, LocalDate.now()).years
        assertEquals("$age\n${idStep.getString(R.string.VERIFYING_YEARS)}", OnScreen.text(idStep, R.id.date_text))
        OnScreen.snap(idStep, "delivery-verify-identity")

        OnScreen.tap(idStep, R.id.steps_bar)
        val signStarted = shadowOf(idStep).nextStartedActivityForResult
        val signStep = Robolectric.buildActivity(VerifyingIdentityActivity::class.java, signStarted.intent).setup().get()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        OnScreen.tap(signStep, R.id.take_photo_fab)
        val captureStarted = shadowOf(signStep).nextStartedActivityForResult
        val capture = Robolectric.buildActivity(CaptureSignatureActivity::class.java, captureStarted.intent).setup().get()
        sign(OnScreen.shown(capture, R.id.signature_view))
        OnScreen.tap(capture, R.id.done_button)
        OnScreen.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE), "OK")
        assertEquals(Activity.RESULT_OK, shadowOf(capture).resultCode)

        // each closing screen's result goes back to the screen that asked for it (under its request code)
        shadowOf(signStep).callOnActivityResult(captureStarted.requestCode, Activity.RESULT_OK, shadowOf(capture).resultIntent)
        // the step shows the signature it got, and the bar under it
        OnScreen.shown<ImageView>(signStep, R.id.photo)
        OnScreen.snap(signStep, "delivery-verify-signature")
        OnScreen.tap(signStep, R.id.steps_bar)
        assertEquals(Activity.RESULT_OK, shadowOf(signStep).resultCode)
        shadowOf(idStep).callOnActivityResult(signStarted.requestCode, Activity.RESULT_OK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(idStep).resultCode)
        shadowOf(verify).callOnActivityResult(idStarted.requestCode, Activity.RESULT_OK, null)

        // verified, no samples: the trip can be finished, and is
        awaitUntil { verify.findViewById<View>(R.id.fab).isShown }
        OnScreen.tap(verify, R.id.fab)
        OnScreen.tap(verify, R.id.finish_the_trip_button)
        awaitUntil { verify.isFinishing }
        val order = backend.store().find("orders", "uuid", "uuid-6501")
        assertEquals("DELIVERED", order["delivery_status"].asString)

        // back on the home (no order left to list), the app sends the date and the signature it recorded
        DeliverySession.online()
        Robolectric.buildActivity(OrdersActivity::class.java).setup()
        assertEquals(birthDate.toString(), StartSession.awaitMain(what = "the date") { order["date_on_identification"]?.asString })
        StartSession.awaitMain(what = "the signature") { order["signature_url"] }
    }

    /** The order leaves the device while the driver takes the checks: she is told they were not kept, and finishing does not close the app. */
    @Test
    fun checksOfAnOrderNoLongerOnTheDeviceAreReportedNotStored() {
        val idStarted = shadowOf(verify).peekNextStartedActivityForResult()
        Injection.getContentResolverWrapper().delete(Order.CONTENT_URI, "id = ?", arrayOf("6501"))
        // What the ID and signature steps keep for the order when they are done.
        VerifyingIdentityActivity.OrderVerificationInfo.appendOrderVerificationInfo(verify,
            VerifyingIdentityActivity.OrderVerificationInfo("6501").apply { dateOnIdentification = "2000-04-30"; signaturePath = "/signatures/6501.png" })
        shadowOf(verify).callOnActivityResult(idStarted.requestCode, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(verify.getString(R.string.UNHANDLED_ERROR_MESSAGE), ShadowToast.getTextOfLatestToast())
        OnScreen.tap(verify, R.id.fab)
        OnScreen.tap(verify, R.id.finish_the_trip_button)
        assertFalse(verify.isFinishing)
        OnScreen.shown<View>(verify, R.id.fab)
    }

    /** Day 31, then April: the picker shows April's last day, and that is the date the step takes. */
    @Test
    fun aDayPastTheEndOfTheNewMonthBecomesItsLastDay() {
        val idStep = idStep()
        OnScreen.tap(idStep, R.id.take_photo_fab)
        val dateDialog = ShadowDialog.getLatestDialog()
        val day = dateDialog.findViewById<NumberPicker>(R.id.number_picker_day)
        val month = dateDialog.findViewById<NumberPicker>(R.id.number_picker_month)
        val year = dateDialog.findViewById<NumberPicker>(R.id.number_picker_year)
        pick(year, 2000)
        pick(month, 1)
        pick(day, 31)
        pick(month, 4)
        assertEquals(30, day.value)
        OnScreen.tap(dateDialog.findViewById(R.id.button_dialog_confirm), "confirm")

        val age = Period.between(LocalDate.of(2000, 4, 30), LocalDate.now()).years
        assertEquals("$age\n${idStep.getString(R.string.VERIFYING_YEARS)}", OnScreen.text(idStep, R.id.date_text))
    }

    @Test
    fun goingOnWithoutABirthDateIsRefused() {
        val idStep = idStep()
        while (shadowOf(idStep).nextStartedActivity != null) { /* the screens opened on the way here */ }
        OnScreen.tap(idStep, R.id.steps_bar)

        assertEquals(idStep.getString(R.string.BIRTHDAY_ERROR), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(idStep).peekNextStartedActivity())
    }

    @Test
    fun anEmptySignatureIsRefused() {
        val capture = Robolectric.buildActivity(CaptureSignatureActivity::class.java,
            android.content.Intent().putExtra("order_id", "6501")).setup().get()
        val bar = capture.findViewById<Toolbar>(R.id.toolbar_actionbar)
        fun inBar() = bar.children
        assertEquals(capture.getString(R.string.VERIFICATION), OnScreen.text(inBar().filterIsInstance<TextView>().first(), "the title"))
        OnScreen.snap(capture, "delivery-signature-pad")
        OnScreen.tap(capture, R.id.done_button)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(capture.getString(R.string.NO_SIGNATURE_ERROR_ALERT_TITLE),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertFalse(capture.isFinishing)
        // After the warning the pad's arrow leaves it.
        OnScreen.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE), "OK")
        OnScreen.tap(inBar().filterIsInstance<ImageButton>().single(), "the back arrow")
        assertTrue(capture.isFinishing)
    }

    /** The wheel turned to [value], as a user's scroll leaves it: the picker reports the change. */
    private fun pick(picker: NumberPicker, value: Int) {
        val old = picker.value
        picker.value = value
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, value)
    }

    /** A tap on the picker's upper row, as a finger does; the wheel then turns to that value. */
    private fun touchAbove(picker: NumberPicker) {
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            picker.dispatchTouchEvent(MotionEvent.obtain(now, now, action, picker.width / 2f, 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        picker.computeScroll()
    }

    /** A finger stroke across the pad, as it is laid out on the screen. */
    private fun sign(pad: View) {
        val now = SystemClock.uptimeMillis()
        val y = pad.height / 2f
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 0.1f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.9f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * pad.width, y, 0))
        }
    }
}
