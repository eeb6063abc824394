/*
 * Screen that shows one metric's value, unit, feedback, description and a line chart. onCreate
 * sets up the toolbar and the chart styling. When the launching intent carries a metric id, it
 * then builds the presenter with the shared repository and starts the fetch. The presenter calls
 * back into showLoading, displayMetric, displayGraph and hideLoading. Each valid graph series
 * becomes one chart line through generateLine, with the label index as x.
 */
package com.evtenix.shopper.android.ui.shoppermetricdetails.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import androidx.appcompat.widget.Toolbar

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityShopperMetricDetailsBinding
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

class ShopperMetricDetailsActivity : BaseShopperActivity(), ShopperMetricDetailsContract.View {
    /**
     * Lazy, so inflation happens on first access in onCreate; after that every method reuses the
     * same binding.
     */
    private val binding by lazy { ActivityShopperMetricDetailsBinding.inflate(layoutInflater) }

    /**
     * Assigned only in onCreate when the intent has metric_id. Until then it is uninitialised, and
     * reading it throws.
     */
    lateinit var presenter: ShopperMetricDetailsContract.Presenter

    override fun showLoading() {
        // The progress bar is looked up by id from the root rather than through a binding field.
        // The details scroll view is hidden while loading.
        binding.root.findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE
        binding.svMetricDetails.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.root.findViewById<View>(R.id.progress_bar).visibility = View.GONE
        binding.svMetricDetails.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val toolbar : Toolbar? = binding.toolbarActionbar
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Chart styling is applied before any data arrives, so the no-data text and axis settings
        // are in place for the first draw.
        setupGraph()

        val intent = this.intent

        intent?.let {
            val title = intent.getStringExtra("metric_title")
            actionBar?.title = title
            if (intent.hasExtra("metric_id")) {
                val metricId = intent.getStringExtra("metric_id")
                // The new presenter attaches this activity as its view in its init block, before
                // the fetch starts.
                presenter = ShopperMetricDetailsPresenter(this, ShopperRepository.getInstance())
                presenter.retrieveMetricDetails(metricId)
            }
        }

    }

    /**
     * Configures chart interaction, offsets, legend and axes once. The data and the axis ranges
     * are set later, in displayGraph.
     */
    private fun setupGraph() {
        binding.metricGraph.setDragEnabled(true)
        binding.metricGraph.setScaleEnabled(true)
        binding.metricGraph.setPinchZoom(true)
        binding.metricGraph.setClipValuesToContent(false)
        binding.metricGraph.setExtraTopOffset(24f)
        binding.metricGraph.setExtraRightOffset(24f)

        val description = Description()
        // An empty description text keeps the chart from drawing a description label.
        description.text = ""
        binding.metricGraph.description = description
        binding.metricGraph.setDrawMarkers(true)

        binding.metricGraph.setNoDataText(getString(R.string.NO_CHART_DATA))
        binding.metricGraph.setNoDataTextColor(resources.getColor(R.color.black))
        val l = binding.metricGraph.legend
        l.direction = Legend.LegendDirection.LEFT_TO_RIGHT
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.form = Legend.LegendForm.SQUARE
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)

        val xAxis = binding.metricGraph.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.labelRotationAngle = -90f
        xAxis.gridColor = resources.getColor(R.color.primaryColor)
        // The x axis labels are turned off, so the rotation set above has no visible effect while
        // they stay off.
        xAxis.setDrawLabels(false)

        val yAxis = binding.metricGraph.axisRight
        // Only the right axis hides its labels; the left axis keeps them.
        yAxis.setDrawLabels(false)
    }

    override fun displayMetric(metricDetails: MetricDetailsResponse) {
        binding.metricValue.text = Utils.formatDoubleValues(metricDetails.displayValue)
        binding.metricUnit.text = metricDetails.unit
        // A new marker is built on each call and given this metric's unit, so highlighted points
        // read as value plus unit.
        val mv = CustomMarkerView(this, R.layout.layout_custom_marker)
        mv.setUnit(metricDetails.unit)
        binding.metricGraph.marker = mv

        val feedback = metricDetails.feedback

        // Feedback is only ever made visible here. With null feedback the view keeps its layout
        // visibility.
        if (feedback != null) {
            binding.metricFeedback.text = feedback.message
            binding.metricFeedback.visibility = View.VISIBLE
        }

        binding.tvInfoDescription.text = metricDetails.descriptor

    }

    override fun displayGraph(graph: GraphResponse?) {
        // A null graph hides the chart. Empty labels, or no series that matches them, return early
        // with the chart still visible and no data set.
        if (graph == null) {
            binding.metricGraph.visibility = View.GONE
            return
        }

        if (graph.labels.isEmpty()) {
            return
        }

        val lineDataSet = mutableListOf<ILineDataSet>()

        graph.graphicDataSets.forEach {
            // A series is kept only if it has exactly one value per label. For example, with 7
            // labels a 6-value series is dropped. generateLine looks up labels by the series
            // index, so this check keeps that lookup in range.
            if (it.data.size == graph.labels.size) {
                // Check if there is a valid set
                lineDataSet.add(generateLine(it.data, graph.labels, it.legend))
            }
        }

        if (lineDataSet.size == 0) {
            return
        }

        val lineData = LineData(lineDataSet)

        binding.metricGraph.data = lineData
        // The chart recalculates from the new data and is redrawn. The axis bounds below are then
        // set explicitly.
        binding.metricGraph.notifyDataSetChanged()
        binding.metricGraph.invalidate()

        val xAxis = binding.metricGraph.xAxis
        // Granularity 1 keeps x steps on whole indices, matching the entry x values 0, 1, 2… from
        // generateLine.
        xAxis.granularity = 1f

        val yAxisGranularity = graph.yAxis.granularity
        binding.metricGraph.axisLeft.granularity = yAxisGranularity
        binding.metricGraph.axisRight.granularity = yAxisGranularity

        // Check for custom minimum
        var minValue = graph.yAxis.min
        // The y range is widened to include the limit values. For example, a yAxis min of 10 with
        // a limit min of 5 gives 5. A null limit leaves the yAxis bound as it is. Both axes get
        // the same bounds.
        if (graph.limitValues.min != null) {
            minValue = Math.min(minValue, graph.limitValues.min!!)
        }

        binding.metricGraph.axisLeft.axisMinimum = minValue
        binding.metricGraph.axisRight.axisMinimum = minValue

        var maxValue = graph.yAxis.max
        if (graph.limitValues.max != null) {
            // For example, a yAxis max of 100 with a limit max of 120 gives 120.
            maxValue = Math.max(maxValue, graph.limitValues.max!!)
        }

        binding.metricGraph.axisLeft.axisMaximum = maxValue
        binding.metricGraph.axisRight.axisMaximum = maxValue
    }

    /**
     * Builds one styled line for a series. Entry x is the index and y is the value, and the label
     * is stored as the entry's data, which CustomMarkerView prints above the value.
     */
    private fun generateLine(dataSet: List<Float>, labels: List<String>, legend: String): LineDataSet {

        val values = arrayListOf<Entry>()

        dataSet.forEachIndexed { index, number ->
            val y = number.toFloat()
            val label = labels[index]
            values.add(Entry(index.toFloat(), y, label))
        }

        val windowManager = windowManager
        val display = windowManager.defaultDisplay
        val displayMetrics = DisplayMetrics()
        // The screen density is read so that the highlight width is 4 divided by density. For
        // example, this gives 2 at density 2.0.
        display.getMetrics(displayMetrics)

        val set1 = LineDataSet(values, legend)
        set1.lineWidth = 3f
        set1.setDrawValues(false)
        set1.setCircleColors(mutableListOf(resources.getColor(R.color.primaryColor)))
        set1.circleRadius = 8f
        // The hole radius is 3 less than the circle radius: 8 − 3 = 5.
        set1.circleHoleRadius = set1.circleRadius - 3
        set1.colors = mutableListOf(resources.getColor(R.color.primaryColor))
        set1.highlightLineWidth = 4 / displayMetrics.density
        set1.setHighLightColor(resources.getColor(R.color.primaryColor))
        set1.setDrawVerticalHighlightIndicator(true)
        set1.setDrawHorizontalHighlightIndicator(false)

        return set1
    }
}
