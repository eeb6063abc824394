package com.evtenix.shopper.android.ui.shoppermetricdetails.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.ShopperRepository
import com.evtenix.shopper.android.network.responses.metrics.GraphResponse
import com.evtenix.shopper.android.network.responses.metrics.MetricDetailsResponse
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.evtenix.shopper.android.ui.shoppermetricdetails.ShopperMetricDetailsContract
import com.evtenix.shopper.android.ui.shoppermetricdetails.presenter.ShopperMetricDetailsPresenter
import com.evtenix.shopper.commons.Utils
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlinx.android.synthetic.main.activity_shopper_metric_details.*

class ShopperMetricDetailsActivity : BaseShopperActivity(), ShopperMetricDetailsContract.View {

    lateinit var presenter: ShopperMetricDetailsContract.Presenter

    override fun showLoading() {
        progress_bar.visibility = View.VISIBLE
        sv_metric_details.visibility = View.GONE
    }

    override fun hideLoading() {
        progress_bar.visibility = View.GONE
        sv_metric_details.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shopper_metric_details)
        val toolbar : Toolbar? = toolbar_actionbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        actionBar?.setDisplayHomeAsUpEnabled(true)

        setupGraph()

        val intent = this.intent

        intent?.let {
            val title = intent.getStringExtra("metric_title")
            actionBar?.title = title
            if (intent.hasExtra("metric_id")) {
                val metricId = intent.getStringExtra("metric_id")
                presenter = ShopperMetricDetailsPresenter(this, ShopperRepository.getInstance())
                // The presenter is only created when "metric_id" is present; otherwise it stays
                // uninitialised and nothing is loaded.
                presenter.retrieveMetricDetails(metricId)
            }
        }

    }

    private fun setupGraph() {
        metric_graph.setDragEnabled(true)
        metric_graph.setScaleEnabled(true)
        metric_graph.setPinchZoom(true)
        metric_graph.setClipValuesToContent(false)
        metric_graph.setExtraTopOffset(24f)
        metric_graph.setExtraRightOffset(24f)

        val description = Description()
        description.text = ""
        metric_graph.description = description
        metric_graph.setDrawMarkers(true)

        metric_graph.setNoDataText(getString(R.string.NO_CHART_DATA))
        metric_graph.setNoDataTextColor(resources.getColor(R.color.black))
        val l = metric_graph.legend
        l.direction = Legend.LegendDirection.LEFT_TO_RIGHT
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.form = Legend.LegendForm.SQUARE
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)

        val xAxis = metric_graph.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.labelRotationAngle = -90f
        xAxis.gridColor = resources.getColor(R.color.primaryColor)
        xAxis.setDrawLabels(false)

        val yAxis = metric_graph.axisRight
        yAxis.setDrawLabels(false)
    }

    override fun displayMetric(metricDetails: MetricDetailsResponse) {
        metric_value.text = Utils.formatDoubleValues(metricDetails.displayValue)
        metric_unit.text = metricDetails.unit
        val mv = CustomMarkerView(this, R.layout.layout_custom_marker)
        mv.setUnit(metricDetails.unit)
        metric_graph.marker = mv

        val feedback = metricDetails.feedback

        if (feedback != null) {
            metric_feedback.text = feedback.message
            metric_feedback.visibility = View.VISIBLE
        }

        tv_info_description.text = metricDetails.descriptor

    }

    override fun displayGraph(graph: GraphResponse?) {
        if (graph == null) {
            metric_graph.visibility = View.GONE
            return
        }

        // With no labels the chart keeps its no-data state but stays visible, unlike the
        // null-graph case.
        if (graph.labels.isEmpty()) {
            return
        }

        val lineDataSet = mutableListOf<ILineDataSet>()

        graph.graphicDataSets.forEach {
            // Only sets with exactly one value per label are drawn, since generateLine indexes
            // labels by the data index.
            if (it.data.size == graph.labels.size) {
                // Check if there is a valid set
                lineDataSet.add(generateLine(it.data, graph.labels, it.legend))
            }
        }

        // If every set was rejected, the chart is left as it was.
        if (lineDataSet.size == 0) {
            return
        }

        val lineData = LineData(lineDataSet)

        metric_graph.data = lineData
        metric_graph.notifyDataSetChanged()
        metric_graph.invalidate()

        val xAxis = metric_graph.xAxis
        xAxis.granularity = 1f

        val yAxisGranularity = graph.yAxis.granularity
        metric_graph.axisLeft.granularity = yAxisGranularity
        metric_graph.axisRight.granularity = yAxisGranularity

        // Check for custom minimum
        var minValue = graph.yAxis.min
        // The axis range is widened to include the limit values, never narrowed. Example: yAxis
        // min 10 with limit min 5 gives 5.
        if (graph.limitValues.min != null) {
            minValue = Math.min(minValue, graph.limitValues.min!!)
        }

        metric_graph.axisLeft.axisMinimum = minValue
        metric_graph.axisRight.axisMinimum = minValue

        var maxValue = graph.yAxis.max
        if (graph.limitValues.max != null) {
            maxValue = Math.max(maxValue, graph.limitValues.max!!)
        }

        metric_graph.axisLeft.axisMaximum = maxValue
        metric_graph.axisRight.axisMaximum = maxValue
    }

    private fun generateLine(dataSet: List<Float>, labels: List<String>, legend: String): LineDataSet {

        val values = arrayListOf<Entry>()

        dataSet.forEachIndexed { index, number ->
            val y = number.toFloat()
            val label = labels[index]
            // The x value is the position in the list and the label rides along as entry data,
            // which the marker shows.
            values.add(Entry(index.toFloat(), y, label))
        }

        val windowManager = windowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)

        val set1 = LineDataSet(values, legend)
        set1.lineWidth = 3f
        set1.setDrawValues(false)
        set1.setCircleColors(mutableListOf(resources.getColor(R.color.primaryColor)))
        set1.circleRadius = 8f
        // Gives a 3-unit ring around the hole: radius 8 and hole 5.
        set1.circleHoleRadius = set1.circleRadius - 3
        set1.colors = mutableListOf(resources.getColor(R.color.primaryColor))
        // Dividing by density makes the line thinner on denser screens. Example: density 2 gives
        // 2.
        set1.highlightLineWidth = 4 / displayMetrics.density
        set1.setHighLightColor(resources.getColor(R.color.primaryColor))
        set1.setDrawVerticalHighlightIndicator(true)
        set1.setDrawHorizontalHighlightIndicator(false)

        return set1
    }
}
