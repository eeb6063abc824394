package com.evtenix.shopper.android.ui.checkout.somapproval.view

import android.app.Activity
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The resolver's checkout waits for the shop manager's approval; with flagged products the shopper goes on to review them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WaitingForSomApprovalActivityTest {

    private val backend = CommunicationSession.start(CommunicationSession.heldCheckoutSeed())

    @After
    fun stop() = backend.stop()

    @Test
    fun withFlaggedProductsTheShopperGoesOnToReviewThem() {
        val activity = CommunicationSession.approvalFromResolverCheckout().second
        val description = activity.findViewById<TextView>(R.id.textView_description)
        TasksAreaApp.await("the review state") { description.isShown }
        assertEquals(activity.getString(R.string.ORDER_IN_REVIEW_WITH_PRODUCTS_DESCRIPTION), OnScreen.text(description))
        assertEquals("Marta Rojas", activity.findViewById<TextView>(R.id.textView_som_name).text.toString())
        OnScreen.snap(activity, "approval")

        OnScreen.tap(activity, R.id.button_goToOrderReview)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(CommunicationSession.ORDER_ID, shadowOf(activity).resultIntent.getStringExtra("order_id"))
    }
}
