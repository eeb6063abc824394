package com.evtenix.shopper.android.ui.checkout.somapproval.view

import android.app.Activity
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** D6: the order waits for the shop manager's approval; with flagged products the shopper goes on to review them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WaitingForSomApprovalActivityTest {

    private val backend = CommunicationSession.start(CommunicationSession.seed(status = "FOUND",
        order = """, "shopping_operation_manager": {"first_name": "Marta", "last_name": "Rojas"}"""))

    @After
    fun stop() = backend.stop()

    @Test
    fun withFlaggedProductsTheShopperGoesOnToReviewThem() {
        CommunicationSession.keepMilkIssue("The price found is far above the list price")
        val activity = Robolectric.buildActivity(WaitingForSomApprovalActivity::class.java,
            CommunicationSession.intent(WaitingForSomApprovalActivity::class.java)).setup().get()
        val description = activity.findViewById<TextView>(R.id.textView_description)
        TasksAreaApp.await("the review state") { description.isShown }
        assertEquals(activity.getString(R.string.ORDER_IN_REVIEW_WITH_PRODUCTS_DESCRIPTION), description.text.toString())
        assertEquals("Marta Rojas", activity.findViewById<TextView>(R.id.textView_som_name).text.toString())

        val review = activity.findViewById<android.view.View>(R.id.button_goToOrderReview)
        assertTrue(review.isShown)
        review.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(CommunicationSession.ORDER_ID, shadowOf(activity).resultIntent.getStringExtra("order_id"))
    }
}
