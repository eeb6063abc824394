package com.evtenix.shopper.android.ui.shopperoverview.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Json
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.OnScreen
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.shoppercommissions.view.ShopperCommisionsActivity
import com.evtenix.shopper.android.ui.shoppermetricdetails.view.ShopperMetricDetailsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** I3: the overview lists the shopper's metrics and a metric opens its details; the earnings card opens both weeks' commissions. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopperOverviewActivityTest {

    private val metric = """"id": "acc", "description": "Products found as ordered", "title": "Accuracy",
        "value": "0.93", "display_value": "93", "unit": "%", "feedback": {"message": "Keep it up"}"""

    private fun period(start: String, end: String, amount: Int) = """"start_date": "$start", "end_date": "$end",
        "earnings": {"total": {"amount": $amount.0, "currency": "CLP"}}"""

    private fun commission(start: String, end: String, type: String, label: String, amount: Int) = """{"shopper_id": 7,
        ${period(start, end, amount)}, "commissions": [{"id": "c-$type", "total": {"amount": $amount.0, "currency": "CLP"},
        "comments": "", "commission_date": "$start", "commission_type": "$type", "commission_type_label": "$label",
        "payment_date_label": "Pending", "breakdown": []}]}"""

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}],
        "metrics": [{"shopper_id": 7, "metrics": [{$metric}], "metrics_calculation_description": "Last 30 days",
          "current_period": {"orders_count": 1, ${period("2026-12-07", "2026-12-13", 15000)}},
          "last_period": {"orders_count": 2, ${period("2026-11-30", "2026-12-06", 9000)}}}],
        "metric_details": [{"shopper_id": 7, $metric}],
        "commissions": [${commission("2026-12-07", "2026-12-13", "PICKING", "Picking", 15000)}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun theMetricsAreListedAndOpenTheirDetails() {
        val activity = TasksAreaApp.tapInto(TasksAreaApp.openAccount(), R.id.textView_goToShopperOverView, ShopperOverviewActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.metric_section_container)
        TasksAreaApp.await("the metrics") { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Accuracy", OnScreen.text(row.findViewById(R.id.metric_description)))
        OnScreen.snap(activity, "overview")
        OnScreen.tap(row.findViewById<View>(R.id.overview_item_container))

        val details = Robolectric.buildActivity(ShopperMetricDetailsActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        TasksAreaApp.await("the metric's details") {
            details.findViewById<TextView>(R.id.metricFeedback).text.toString() == "Keep it up"
        }
        assertEquals("%", OnScreen.text(details, R.id.metricUnit))
        OnScreen.snap(details, "metric_details")
    }

    @Test
    fun theEarningsCardShowsTheCommissionsOfBothWeeks() {
        val overview = TasksAreaApp.tapInto(TasksAreaApp.openAccount(), R.id.textView_goToShopperOverView, ShopperOverviewActivity::class.java)
        TasksAreaApp.await("the earnings") { overview.findViewById<TextView>(R.id.earning_current_period).text.isNotEmpty() }
        val commissions = TasksAreaApp.tapInto(overview, R.id.earning_card, ShopperCommisionsActivity::class.java)

        val picking = weeksCommission(commissions)
        OnScreen.snap(commissions, "commissions")
        assertEquals("Picking", OnScreen.text(picking))
        OnScreen.tap((commissions.findViewById<TabLayout>(R.id.tabs).getChildAt(0) as ViewGroup).getChildAt(1), "the previous week's tab")
        // The page slides in over a second of frames; drawing one (the snap) moves the slide on, as a device's frames do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The previous week's commissions are not in yet: its page says why, and its retry loads them once they are.
        val pager = commissions.findViewById<ViewPager>(R.id.view_pager)
        val week = { (pager.adapter as ShopperCommisionsActivity.Adapter).getItem(pager.currentItem).requireView() }
        TasksAreaApp.await("the retry") { week().findViewById<View>(R.id.retryView).isShown }
        OnScreen.snap(commissions, "commissions_retry")
        assertEquals(commissions.getString(R.string.NETWORKING_ERROR_TITLE), OnScreen.text(week().findViewById(R.id.text_title_retry)))
        assertEquals(commissions.getString(R.string.NETWORKING_ERROR_MESSAGE), OnScreen.text(week().findViewById(R.id.text_paragraph_retry)))
        backend.store().add("commissions", Json.parse(commission("2026-11-30", "2026-12-06", "DELIVERY", "Delivery", 9000)).asJsonObject)
        OnScreen.tap(week().findViewById(R.id.button_retry), "the retry")
        assertEquals("Delivery", OnScreen.text(weeksCommission(commissions)))
        OnScreen.snap(commissions, "commissions_previous_week")
    }

    /** The first commission row of the week shown now, once the server's answer is in. */
    private fun weeksCommission(commissions: ShopperCommisionsActivity): TextView? {
        val pager = commissions.findViewById<ViewPager>(R.id.view_pager)
        var description: TextView? = null
        TasksAreaApp.await("the week's commissions") {
            val page = (pager.adapter as ShopperCommisionsActivity.Adapter).getItem(pager.currentItem).view
            description = page?.findViewById<RecyclerView>(R.id.rv_commissions)?.findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById(R.id.tv_commission_description)
            description?.text?.isNotEmpty() == true
        }
        return description
    }
}
