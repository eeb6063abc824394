package com.evtenix.shopper.android.ui.shopperoverview.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.ui.TasksAreaApp
import com.evtenix.shopper.android.ui.shoppermetricdetails.view.ShopperMetricDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf

/** I3: the overview lists the shopper's metrics and a metric opens its details. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopperOverviewActivityTest {

    private val metric = """"id": "acc", "description": "Products found as ordered", "title": "Accuracy",
        "value": "0.93", "display_value": "93", "unit": "%", "feedback": {"message": "Keep it up"}"""

    private val backend = TasksAreaApp.start("""{"shoppers": [${TasksAreaApp.SHOPPER}],
        "metrics": [{"shopper_id": 7, "metrics": [{$metric}], "metrics_calculation_description": "Last 30 days",
          "current_period": {"orders_count": 1, "start_date": "2026-12-07", "end_date": "2026-12-13",
            "earnings": {"total": {"amount": 15000.0, "currency": "CLP"}}}}],
        "metric_details": [{"shopper_id": 7, $metric}]}""")

    @After
    fun stop() = backend.stop()

    @Test
    fun theMetricsAreListedAndOpenTheirDetails() {
        val activity = Robolectric.buildActivity(ShopperOverviewActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.metric_section_container)
        TasksAreaApp.await("the metrics") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Accuracy", row.findViewById<TextView>(R.id.metric_description).text.toString())
        row.findViewById<android.view.View>(R.id.overview_item_container).performClick()

        val details = Robolectric.buildActivity(ShopperMetricDetailsActivity::class.java,
            shadowOf(activity).nextStartedActivity).setup().get()
        TasksAreaApp.await("the metric's details") {
            details.findViewById<TextView>(R.id.metricFeedback).text.toString() == "Keep it up"
        }
        assertEquals("%", details.findViewById<TextView>(R.id.metricUnit).text.toString())
    }
}
