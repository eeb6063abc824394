package com.evtenix.shopper.android.ui.orders.task

import android.app.Activity
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.network.responses.TaskGroupResponse
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.orders.task.training.TrainingConsolidationActivity
import com.google.gson.Gson
import com.evtenix.shopper.android.ui.OnScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The shopper reads the total of each bill of a consolidation group, one bill at a time. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ConsolidationActivityTest {

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}], "task_groups": [${TasksAreaApp.BILLS}]}""")

    @After
    fun stop() = backend.stop()

    /** The intent the task group list starts for a consolidation group. */
    private fun start(group: String = TasksAreaApp.BILLS) = Robolectric.buildActivity(ConsolidationActivity::class.java, Intent()
        .putExtra("task_consolidation", Parcels.wrap(Gson().fromJson(group, TaskGroupResponse::class.java)))
        .putExtra("task_group_id", "tg-3")).setup().get()

    private fun progress(activity: Activity) = activity.findViewById<TextView>(R.id.textView_progress).text.toString()

    private fun enterTotal(activity: Activity, total: String) {
        val field = OnScreen.shown<EditText>(activity, R.id.edit_total_price_receipt)
        field.setText(total)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    @Test
    fun eachBillsTotalIsSentAndTheGroupClosesAfterTheLast() {
        val activity = start()
        TasksAreaApp.await("the first bill") { progress(activity) == "1/2" }
        assertEquals("1/2", OnScreen.text(activity, R.id.textView_progress))
        OnScreen.snap(activity, "consolidation")
        enterTotal(activity, "12500")
        TasksAreaApp.await("the second bill") { progress(activity) == "2/2" }
        enterTotal(activity, "3990")

        TasksAreaApp.await("the group to close") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("b-1" to "12500", "b-2" to "3990"), backend.store().all("task_results")
            .map { it.get("task_id").asString to it.get("data").asString })
        assertEquals("FINISHED", backend.store().find("task_groups", "id", "tg-3")!!.get("status").asString)
    }

    @Test
    fun aGroupWithTrainingOpensTheBillsOnlyOnceTheTrainingIsRightAndAWrongTotalIsFlagged() {
        val group = TasksAreaApp.BILLS.replace("\"tasks\"", "\"training\": [{\"id\": \"p-1\", \"expected\": \"500\"}], \"tasks\"")
        val activity = start(group)
        val started = shadowOf(activity).nextStartedActivityForResult
        val training = Robolectric.buildActivity(TrainingConsolidationActivity::class.java, started.intent).setup().get()
        TasksAreaApp.await("the practice bill") { training.findViewById<TextView>(R.id.tx_instructions_subtitle).text.toString() == "1/1" }
        assertEquals(training.getString(R.string.TRAINING_CONSOLIDATION_TITLE), OnScreen.text(training, R.id.textView_practiceTitle))
        assertEquals(training.getString(R.string.RECEIPT_EXPECTED_TOTAL), OnScreen.shown<EditText>(training, R.id.edit_total_price_receipt).hint?.toString())
        OnScreen.snap(training, "training-consolidation")

        enterTotal(training, "400")
        TasksAreaApp.await("the warning") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(training.isFinishing)
        enterTotal(training, "500")
        TasksAreaApp.await("the training to end") { training.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(training).resultCode)
        assertTrue(backend.received("GET", "/shopper_api/v100/shopper/taskgroups/tg-3").isEmpty())

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        TasksAreaApp.await("the first real bill") { progress(activity) == "1/2" }
    }
}
