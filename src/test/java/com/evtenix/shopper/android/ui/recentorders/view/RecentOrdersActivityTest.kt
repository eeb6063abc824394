package com.evtenix.shopper.android.ui.recentorders.view

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.recentorderinstructions.view.RecentOrderInstructionsActivity
import com.evtenix.shopper.android.ui.recentordersummary.view.RecentOrderSummaryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** I4: the shopper's recent orders are listed and one opens its summary with its instructions and help. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RecentOrdersActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}],
        "last_orders": [{"uuid": "ord-1", "shopper_id": 7, "start_time": "2026-12-10T10:00:00Z",
          "end_time": "2026-12-10T11:00:00Z", "order_kind": "NORMAL", "chat_url": "", "order_timezone": "UTC",
          "store_branch": {"id": 1, "store_id": 1, "name": "Centro", "store_name": "Fresh",
            "store_brand_color": "00AA00", "store_img": ""}},
          {"uuid": "ord-2", "shopper_id": 7, "start_time": "2026-12-09T10:00:00Z", "end_time": "2026-12-09T10:30:00Z",
          "order_kind": "NORMAL", "chat_url": "", "order_timezone": "UTC", "picking": {"products_quantity": 3, "is_canceled": true},
          "store_branch": {"id": 1, "store_id": 1, "name": "Norte", "store_name": "Fresh", "store_brand_color": "00AA00", "store_img": ""}},
          {"uuid": "ord-3", "shopper_id": 7, "start_time": "2026-12-08T10:00:00.999999Z", "end_time": "2026-12-08T11:00:00.999999Z",
          "order_kind": "NORMAL", "chat_url": "", "order_timezone": "UTC",
          "store_branch": {"id": 1, "store_id": 1, "name": "Sur", "store_name": "Fresh", "store_brand_color": "00AA00", "store_img": ""}}],
        "orders": [{"id": "5001", "uuid": "ord-1", "type": "PICKING", "picking_status": "PICKING_FINISHED", "picker": {"id": 7},
          "instructions": [{"id": "81", "sender": {"name": "Carla", "role": "CUSTOMER"}, "start_status": "PICKING_SHOPPING", "end_status": "PICKING_FINISHED",
            "read_status": "PICKING_FINISHED", "created_at": "2026-12-10T10:05:00Z",
            "instruction": {"type": "ORDER_INSTRUCTION", "text": "Leave it at the door"}}]}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun aRecentOrderIsListedAndOpensItsSummary() {
        val summary = summaryOfRow(0) { row -> assertEquals("Centro", OnScreen.text(row.findViewById(R.id.text_order_branch))) }
        assertEquals("ord-1", OnScreen.text(summary, R.id.text_order_uuid))
        OnScreen.shown<View>(summary, R.id.layout_instructions)
        OnScreen.shown<View>(summary, R.id.layout_issues)
        assertFalse(summary.findViewById<View>(R.id.button_placeholder).isShown)
        OnScreen.snap(summary, "recent_order_summary")

        val instructions = TasksAreaApp.tapInto(summary, R.id.layout_instructions, RecentOrderInstructionsActivity::class.java)
        val toolbar = instructions.findViewById<Toolbar>(R.id.toolbar)
        val bar = toolbar.children
        assertEquals(instructions.getString(R.string.INSTRUCTIONS), OnScreen.text(bar.filterIsInstance<TextView>().single(), "the title"))
        val items = instructions.findViewById<RecyclerView>(R.id.recent_order_instructions_recycler_view)
        TasksAreaApp.await("the instructions") { items.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.instruction_textview) != null }
        val instruction = items.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Leave it at the door", OnScreen.text(instruction.findViewById(R.id.instruction_textview)))
        // A past order's instructions can no longer be marked as read.
        assertFalse(instruction.findViewById<View>(R.id.mark_as_read_checkbox).isShown)
        OnScreen.snap(instructions, "recent_order_instructions")
        OnScreen.tap(bar.filterIsInstance<ImageButton>().single(), "the way back")
        assertTrue(instructions.isFinishing)
    }

    /** Opens the recent orders from the account, lets [check] read the row at [position], and opens that order's summary. */
    private fun summaryOfRow(position: Int, check: (View) -> Unit): RecentOrderSummaryActivity {
        val activity = TasksAreaApp.tapInto(TasksAreaApp.openAccount(), R.id.frame_layout_goToRecentOrders, RecentOrdersActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recent_orders_list)
        TasksAreaApp.await("the recent orders") { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        check(row)
        OnScreen.snap(activity, "recent_orders")
        OnScreen.tap(row.findViewById<View>(R.id.layout_card_recent_order))
        val summary = Robolectric.buildActivity(RecentOrderSummaryActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        TasksAreaApp.await("the summary") { summary.findViewById<View>(R.id.content_list).visibility == View.VISIBLE }
        return summary
    }

    /** Times with microseconds (ord-3) are shown at their minute, as those without (ord-1): both run 10:00 to 11:00. */
    @Test
    fun aTimeWithMicrosecondsIsShownAtItsMinute() {
        val activity = TasksAreaApp.tapInto(TasksAreaApp.openAccount(), R.id.frame_layout_goToRecentOrders, RecentOrdersActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recent_orders_list)
        TasksAreaApp.await("the recent orders") { list.findViewHolderForAdapterPosition(2) != null }
        val interval = { position: Int -> OnScreen.text(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.text_order_interval)) }
        assertEquals(interval(0), interval(2))
    }

    /** A cancelled order's row says so; its instructions (no longer on the server) fail to load, and the screen says why above its retry. */
    @Test
    fun aCancelledOrderSaysSoAndItsInstructionsThatFailToLoadSayWhy() {
        val summary = summaryOfRow(1) { row ->
            assertEquals(row.context.getString(R.string.RECENT_ORDER_CANCELED), OnScreen.text(row.findViewById(R.id.badge_canceled_picking)))
        }
        val instructions = TasksAreaApp.tapInto(summary, R.id.layout_instructions, RecentOrderInstructionsActivity::class.java)
        TasksAreaApp.await("the error") { instructions.findViewById<View>(R.id.button_placeholder).isShown }
        val lines = listOf(R.id.text_title_placeholder, R.id.text_paragraph_placeholder, R.id.button_placeholder)
            .map { instructions.findViewById<TextView>(it) }.sortedBy { it.top }
        assertEquals(listOf(instructions.getString(R.string.NETWORKING_ERROR_TITLE), instructions.getString(R.string.NETWORKING_ERROR_MESSAGE),
            instructions.getString(R.string.RETRY)), lines.map { OnScreen.text(it) })
        OnScreen.snap(instructions, "recent_order_instructions_error")
    }
}
