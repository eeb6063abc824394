package com.evtenix.shopper.android.ui.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.responses.TaskGroupResponse
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.google.gson.Gson
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** For a generic group, the shopper reads each task's instructions and checks it off. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TaskGroupInstructionActivityTest {

    private val group = """{"id": "tg-2", "shopper_id": 7, "type": "GENERIC", "status": "PENDING", "progress": 0,
        "title": "Shelves", "instructions": "", "tasks": [{"id": "t-9", "instructions": "Face the milk shelf"}]}"""

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}], "task_groups": [$group]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun aCheckedOffTaskIsSentAndTheGroupCloses() {
        val activity = Robolectric.buildActivity(TaskGroupInstructionActivity::class.java, Intent()
            .putExtra("task_consolidation", Parcels.wrap(Gson().fromJson(group, TaskGroupResponse::class.java)))
            .putExtra("task_group_id", "tg-2")).setup().get()
        TasksAreaApp.await("the task") { activity.findViewById<View>(R.id.textView_instructions).visibility == View.VISIBLE }
        assertEquals("Face the milk shelf", OnScreen.text(activity, R.id.textView_instructions))
        OnScreen.snap(activity, "task_instructions")

        OnScreen.tap(activity, R.id.footer_layout)
        OnScreen.tap(activity, R.id.checkout_button)

        TasksAreaApp.await("the group to close") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("t-9", backend.store().all("task_results").single().get("task_id").asString)
    }

    @Test
    fun aRotatedScreenKeepsTheTaskAndDoesNotCloseTheGroup() {
        val screen = Robolectric.buildActivity(TaskGroupInstructionActivity::class.java, Intent()
            .putExtra("task_consolidation", Parcels.wrap(Gson().fromJson(group, TaskGroupResponse::class.java)))
            .putExtra("task_group_id", "tg-2")).setup()
        TasksAreaApp.await("the task") { screen.get().findViewById<View>(R.id.textView_instructions).visibility == View.VISIBLE }
        val activity = screen.recreate().get()

        assertFalse(activity.isFinishing)
        TasksAreaApp.await("the task") { activity.findViewById<View>(R.id.textView_instructions).visibility == View.VISIBLE }
        assertEquals("Face the milk shelf", OnScreen.text(activity, R.id.textView_instructions))
    }
}
