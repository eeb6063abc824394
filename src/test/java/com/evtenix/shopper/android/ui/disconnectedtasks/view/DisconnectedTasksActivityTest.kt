package com.evtenix.shopper.android.ui.disconnectedtasks.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.ShopperBackend
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.orders.task.ConsolidationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** While disconnected the shopper sees the task groups to do and opens one, or is told there are none. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DisconnectedTasksActivityTest {

    private lateinit var backend: ShopperBackend

    private fun start(groups: String) {
        backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}], "task_groups": [$groups]}""")
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theShoppersTaskGroupIsListedAndOpens() {
        start(TasksAreaApp.BILLS)
        val activity = Robolectric.buildActivity(DisconnectedTasksActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_tasks)
        TasksAreaApp.await("the task group") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.task_type)?.text?.toString() == "Store bills"
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textView_emptyList).visibility)

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(String.format(activity.getString(R.string.PERCENTAGE_COMPLETED), 0), OnScreen.text(row.findViewById(R.id.text_tasks_progress)))
        OnScreen.snap(activity, "disconnected_tasks")
        OnScreen.tap(row)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ConsolidationActivity::class.java.name, opened.component!!.className)
        assertEquals("tg-3", opened.getStringExtra("task_group_id"))
    }

    @Test
    fun withNoTaskGroupsTheShopperIsToldThereAreNone() {
        start("")
        val activity = Robolectric.buildActivity(DisconnectedTasksActivity::class.java).setup().get()
        val empty = activity.findViewById<TextView>(R.id.textView_emptyList)
        TasksAreaApp.await("the empty list") { empty.isShown }
        assertEquals("There are no tasks to do right now.", OnScreen.text(empty))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar_container).visibility)
        OnScreen.snap(activity, "disconnected_tasks_empty")
    }
}
