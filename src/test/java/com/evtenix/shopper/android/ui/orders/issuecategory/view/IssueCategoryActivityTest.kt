package com.evtenix.shopper.android.ui.orders.issuecategory.view

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.entity.responses.AmountResponse
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.utils.formatCurrency
import com.evtenix.shopper.logic.usecase.shopper.FetchAndSaveShopperIssuesUseCase
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * From a past order's help centre the shopper drills into a category, picks an issue that
 * offers an action, confirms it and sees the server's answer.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class IssueCategoryActivityTest {

    private val backend = TasksAreaApp.start("""{
        "shoppers": [${TasksAreaApp.SHOPPER}],
        "last_orders": [{"uuid": "ord-1", "shopper_id": 7}],
        "shopper_issue_categories": [{"id": "acc", "label": "Account", "categories": [], "issues": []},
          {"id": "pays", "label": "Payments", "categories": [], "issues": []}],
        "issue_categories": [{"id": "pay", "label": "Payment", "categories": [], "issues": [
          {"id": "card", "label": "Card declined", "url": "/shopper_api/v100/issues/card/report", "type": "ORDER",
           "description": "The card was declined",
           "definition": {"type": "ACTIONABLE_TEXT", "body": {"text": "We will tell the store", "action_label": "Report it"}},
           "response": {"title": "Reported", "message": "The store will call you", "button_title": "Done"}}]}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun anIssueReportedFromARecentOrderReachesTheServerAndItsAnswerIsShown() {
        val issue = openPaymentIssue("Card declined")
        TasksAreaApp.await("the issue's action") { issue.findViewById<Button>(R.id.button_action)?.text?.toString() == "Report it" }
        assertEquals("We will tell the store", OnScreen.text(issue, R.id.text_view_message))
        OnScreen.tap(issue, R.id.button_action)

        TasksAreaApp.await("the server's answer") { issue.findViewById<TextView>(R.id.textView_issue_response_title) != null }
        assertEquals("Reported", OnScreen.text(issue, R.id.textView_issue_response_title))
        val report = backend.store().all("issue_reports").single()
        assertEquals("card", report.get("issue_id").asString)
        assertEquals(7L, report.get("shopper_id").asLong)
    }

    @Test
    fun aProductIssueShowsTheReplacementsPriceInTheReplacementsUnit() {
        // The recent order: a yogurt sold by the unit, replaced by cherries sold by the kilogram.
        backend.store().add("orders", JsonParser.parseString("""{"id": "8101", "uuid": "ord-1", "type": "PICKING", "picker": {"id": 7},
          "products": [{"id": 810101, "status": "REPLACED", "quantity": 1, "quantity_found": 0, "type": "order_product",
            "branch_price_amount": {"amount": 990, "currency": "CLP"},
            "display_buy_unit": {"type": "COUNTABLE", "short_name": "un", "display_name": "Unit"},
            "product": {"id": 303, "name": "Strawberry yogurt", "barcodes": [], "features": []},
            "replaced_by": {"id": 810102, "status": "FOUND", "quantity": 1, "quantity_found": 0.5, "type": "order_product",
              "shopper_price_amount": {"amount": 5990, "currency": "CLP"},
              "display_buy_unit": {"type": "MEASURABLE", "short_name": "kg", "display_name": "Kilogram"},
              "product": {"id": 305, "name": "Cherries", "barcodes": [], "features": []}}}]}""").asJsonObject)
        backend.store().find("issue_categories", "id", "pay")!!.add("issues", JsonParser.parseString("""[{"id": "wrong",
          "label": "Wrong product", "url": "/shopper_api/v100/issues/wrong/report", "type": "PRODUCT", "description": "",
          "definition": {"type": "ACTIONABLE_TEXT", "body": {"text": "", "action_label": "Report it"}}}]"""))

        val issue = openPaymentIssue("Wrong product")
        val list = { issue.findViewById<RecyclerView>(R.id.component_product_list) }
        TasksAreaApp.await("the order's product") { list()?.findViewHolderForAdapterPosition(0) != null }
        val row = list().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Cherries", OnScreen.text(row.findViewById<TextView>(R.id.replacing_product_name)))
        assertEquals(formatCurrency(AmountResponse(5990.0, "CLP"), Injection.getDefaultLocale()) + "/kg",
            OnScreen.text(row.findViewById<TextView>(R.id.product_price)))
    }

    @Test
    fun anOrderWithoutIssuesShowsTheEmptyMessage() {
        val activity = Robolectric.buildActivity(IssueCategoryActivity::class.java,
            Intent().putExtra(IssueCategoryActivity.EXTRA_RECENT_ORDER_UUID, "unknown")).setup().get()
        TasksAreaApp.await("the empty message") {
            activity.findViewById<android.view.View>(R.id.recycler_view_issue_category).visibility == android.view.View.GONE
        }
        assertTrue(backend.received("GET", "/shopper_api/v100/shopper/orders/unknown/issues/").isNotEmpty())
    }

    @Test
    fun theAccountMenusHelpCentreListsEveryCategory() {
        // As the availability screen does after login: the shopper's help centre is fetched and stored.
        var stored = false
        CoroutineScope(Dispatchers.IO).launch {
            Injection.getDomainModuleInjector().providesFetchAndSaveShopperIssuesUseCase()
                .execute(FetchAndSaveShopperIssuesUseCase.Params("7"), { stored = true }, { throw AssertionError(it.toString()) })
        }
        TasksAreaApp.await("the stored help centre") { stored }
        val help = TasksAreaApp.tapInto(TasksAreaApp.openAccount(), R.id.textView_goToHelpCenter, IssueCategoryActivity::class.java)
        val list = help.findViewById<RecyclerView>(R.id.recycler_view_issue_category)
        TasksAreaApp.await("the categories") { list.findViewHolderForAdapterPosition(1) != null }
        OnScreen.snap(help, "help_centre")
        assertEquals(listOf("Account", "Payments"), (0..1).map {
            OnScreen.text(list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textView_category_name))
        })
    }

    /** From the recent order's issue categories, through "Payment", to the issue with this label. */
    private fun openPaymentIssue(label: String): IssueActivity {
        val categories = Robolectric.buildActivity(IssueCategoryActivity::class.java,
            Intent().putExtra(IssueCategoryActivity.EXTRA_RECENT_ORDER_UUID, "ord-1")).setup().get()
        tapRow(categories, "Payment", R.id.linear_layout_issue_category)
        val issues = Robolectric.buildActivity(IssueCategoryActivity::class.java,
            shadowOf(categories).nextStartedActivity).setup().get()
        tapRow(issues, label, R.id.linear_layout_issue)
        return Robolectric.buildActivity(IssueActivity::class.java, shadowOf(issues).nextStartedActivity).setup().get()
    }

    private fun tapRow(activity: Activity, label: String, rowId: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_issue_category)
        TasksAreaApp.await("the row $label") {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(
                if (rowId == R.id.linear_layout_issue) R.id.textView_issue_name else R.id.textView_category_name)?.text?.toString() == label
        }
        // A device has been up for more than the rows' 1 s double-tap guard; the test clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        OnScreen.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(rowId))
    }
}
