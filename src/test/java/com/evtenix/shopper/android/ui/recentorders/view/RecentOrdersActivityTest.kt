package com.evtenix.shopper.android.ui.recentorders.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.TasksAreaApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** I4: the shopper's recent orders are listed and one opens its summary. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecentOrdersActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}],
        "last_orders": [{"uuid": "ord-1", "shopper_id": 7, "start_time": "2026-12-10T10:00:00Z",
          "end_time": "2026-12-10T11:00:00Z", "order_kind": "NORMAL", "chat_url": "", "order_timezone": "UTC",
          "store_branch": {"id": 1, "store_id": 1, "name": "Centro", "store_name": "Fresh",
            "store_brand_color": "00AA00", "store_img": ""}}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun aRecentOrderIsListedAndOpensItsSummary() {
        val activity = Robolectric.buildActivity(RecentOrdersActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recent_orders_list)
        TasksAreaApp.await("the recent orders") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Centro", row.findViewById<TextView>(R.id.text_order_branch).text.toString())
        row.findViewById<android.view.View>(R.id.layout_card_recent_order).performClick()
        val summary = shadowOf(activity).nextStartedActivity
        assertEquals("com.evtenix.shopper.android.ui.recentordersummary.view.RecentOrderSummaryActivity", summary.component!!.className)
    }
}
