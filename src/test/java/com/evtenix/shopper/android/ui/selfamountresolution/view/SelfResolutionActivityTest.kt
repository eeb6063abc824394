package com.evtenix.shopper.android.ui.selfamountresolution.view

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.picking.itemfields.ItemFieldsActivity
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.communication.CommunicationSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** D5: the shopper reviews the product the system flagged at checkout and opens it to fix the amount. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SelfResolutionActivityTest {

    private val backend = CommunicationSession.start(CommunicationSession.seed(status = "FOUND"))

    @After
    fun stop() = backend.stop()

    @Test
    fun theFlaggedProductIsListedAndOpensToBeFixed() {
        CommunicationSession.keepMilkIssue("The price found is far above the list price")
        val activity = Robolectric.buildActivity(SelfResolutionActivity::class.java,
            CommunicationSession.intent(SelfResolutionActivity::class.java)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_product_issues)
        TasksAreaApp.await("the flagged product") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Whole milk 1 L", row.findViewById<TextView>(R.id.textView_product_name).text.toString())
        // (The app's database outlives a test: an issue kept by an earlier test may be listed too.)
        assertEquals("The price found is far above the list price", row.findViewById<TextView>(R.id.textView_product_issues).text.lines().first())

        row.findViewById<android.view.View>(R.id.relativeLayout_container).performClick()
        val fields = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ItemFieldsActivity::class.java.name, fields.intent.component!!.className)
        assertEquals(128, fields.requestCode)

        activity.findViewById<android.view.View>(R.id.button_cancel).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(false, shadowOf(activity).resultIntent.getBooleanExtra(SelfResolutionActivity.RESEND_CHECKOUT, true))
    }
}
