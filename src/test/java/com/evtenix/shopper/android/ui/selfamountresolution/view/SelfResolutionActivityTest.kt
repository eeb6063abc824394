package com.evtenix.shopper.android.ui.selfamountresolution.view

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.orders.OrdersSession
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** From the held checkout the shopper reviews the product the system flagged and opens it to fix the amount. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SelfResolutionActivityTest {

    private val backend = CommunicationSession.start(CommunicationSession.heldCheckoutSeed())

    @After
    fun stop() = backend.stop()

    @Test
    fun theFlaggedProductIsListedAndOpensToBeFixed() {
        val (resolver, approval) = CommunicationSession.approvalFromResolverCheckout()
        TasksAreaApp.await("the review button") { approval.findViewById<android.view.View>(R.id.button_goToOrderReview).isShown }
        OnScreen.tap(approval, R.id.button_goToOrderReview)
        shadowOf(resolver).receiveResult(approval.intent, shadowOf(approval).resultCode, shadowOf(approval).resultIntent)
        val activity = OrdersSession.next(resolver, SelfResolutionActivity::class.java)

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_product_issues)
        TasksAreaApp.await("the flagged product") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Whole milk 1 L", OnScreen.text(row.findViewById<TextView>(R.id.textView_product_name)))
        // (The app's database outlives a test: an issue kept by an earlier test may be listed too.)
        assertEquals("The price found is far above the list price", OnScreen.text(row.findViewById<TextView>(R.id.textView_product_issues)).lines().first())
        OnScreen.snap(activity, "self-resolution")

        OnScreen.tap(row.findViewById(R.id.relativeLayout_container), "the product's row")
        val fields = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ItemFieldsActivity::class.java.name, fields.intent.component!!.className)
        assertEquals(128, fields.requestCode)

        OnScreen.tap(activity, R.id.button_cancel)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(false, shadowOf(activity).resultIntent.getBooleanExtra(SelfResolutionActivity.RESEND_CHECKOUT, true))
    }
}
