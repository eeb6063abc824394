/*
 * Hosts the shopper overview screen as the contract's view. On creation it builds the presenter,
 * requests the overview and requests it again on each swipe-to-refresh. Loading swaps a progress
 * bar for the scroll content, and hideLoading also ends the refresh spinner. The presenter's
 * results fill an earnings card for the current and previous period and a list of metric rows.
 * Tapping the card opens the commissions screen, and tapping a row opens the metric-details
 * screen, each with extras built here.
 */
package com.evtenix.shopper.android.ui.shopperoverview.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityShopperOverviewBinding
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.network.responses.metrics.EarningsPeriodResponse
import com.evtenix.shopper.android.network.responses.metrics.MetricOverviewResponse
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.evtenix.shopper.android.ui.shoppercommissions.view.ShopperCommisionsActivity
import com.evtenix.shopper.android.ui.shoppermetricdetails.view.ShopperMetricDetailsActivity
import com.evtenix.shopper.android.ui.shopperoverview.ShopperOverviewContract
import com.evtenix.shopper.android.ui.shopperoverview.presenter.ShopperOverviewPresenter
import com.evtenix.shopper.android.utils.formatCurrency

class ShopperOverviewActivity: BaseShopperActivity(), ShopperOverviewContract.View {
    /**
     * Created on first access, so the layout inflates once and every method below works on the
     * same view tree.
     */
    private val binding by lazy { ActivityShopperOverviewBinding.inflate(layoutInflater) }
    override fun showLoading() {
        binding.root.findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE
        binding.svOverview.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.root.findViewById<View>(R.id.progress_bar).visibility = View.GONE
        binding.svOverview.visibility = View.VISIBLE
        // Clears the swipe spinner that a pull-to-refresh started.
        binding.srlOverview.isRefreshing = false
    }

    /**
     * Assigned in onCreate before any load; reading it earlier throws because it is lateinit.
     */
    private lateinit var presenter: ShopperOverviewContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val toolbarActionBar = binding.toolbarActionbar
        setSupportActionBar(toolbarActionBar)

        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.OVERVIEW_TITLE)
        }

        // Created after setContentView, so its callbacks find the inflated layout; the presenter
        // attaches this activity itself.
        presenter = ShopperOverviewPresenter(this)
        presenter.loadOverview()
        // Each refresh repeats the full load, so the progress bar shows again and the content
        // hides.
        binding.srlOverview.setOnRefreshListener {
            presenter.loadOverview()
        }
    }

    override fun setupEarnings(currentPeriod: EarningsPeriodResponse?, lastPeriod: EarningsPeriodResponse?,
                               earningHelpText: String?) {
        // Collects the period dates passed to the commissions screen; keys are added only for
        // periods that are present, so a missing period leaves its keys absent.
        val earningsBundle = Bundle()
        if(currentPeriod != null) {
            binding.earningSection.visibility = View.VISIBLE
            binding.earningCard.visibility = View.VISIBLE
            // The sign of the total picks the colour: 12.5 gives accentColor, -3 gives
            // primaryColor and 0 gives cell_text_color. A null value skips colouring and keeps the
            // current text colour.
            currentPeriod.earnings.total.value?.toDouble()?.let {
                when {
                    it > 0.0 -> {
                        binding.earningCurrentPeriod.setTextColor(resources.getColor(R.color.accentColor))
                    }
                    it < 0.0 -> {
                        binding.earningCurrentPeriod.setTextColor(resources.getColor(R.color.primaryColor))
                    }
                    else -> {
                        binding.earningCurrentPeriod.setTextColor(resources.getColor(R.color.cell_text_color))
                    }
                }
            }
            binding.earningCurrentPeriod.text = formatCurrency(currentPeriod.earnings.total, Injection.getDefaultLocale())
            // Only a count of exactly one uses the singular string; 0 and every other count use
            // the plural form.
            if(currentPeriod.orderCount == 1) {
                binding.orderCountCurrentPeriod.text = getString(R.string.ORDERS_COUNT, currentPeriod.orderCount.toString())
            } else {
                binding.orderCountCurrentPeriod.text = getString(R.string.ORDERS_COUNT_PLURALIZE, currentPeriod.orderCount.toString())
            }

            val earningWithExtra = currentPeriod.earnings.extraData
            val extraAmount = earningWithExtra?.amount
            // The extra line appears only when both the extra data and its amount exist, built as
            // the label, a space, then the formatted amount.
            if(earningWithExtra != null && extraAmount != null) {
                val extraLabel = earningWithExtra.label + " " + formatCurrency(extraAmount, Injection.getDefaultLocale())
                binding.earningExtraMessage.text = extraLabel
                binding.earningExtraMessage.visibility = View.VISIBLE
            }

            earningsBundle.putString("current_start_date", currentPeriod.startDate)
            earningsBundle.putString("current_end_date", currentPeriod.endDate)
        }else {
            binding.earningSection.visibility = View.GONE
            binding.earningCard.visibility = View.GONE
        }

        if(lastPeriod != null) {
            binding.lastWeek.visibility = View.VISIBLE
            binding.earningLastPeriod.text = formatCurrency(lastPeriod.earnings.total, Injection.getDefaultLocale())
            earningsBundle.putString("last_start_date", lastPeriod.startDate)
            earningsBundle.putString("last_end_date", lastPeriod.endDate)
        } else {
            binding.lastWeek.visibility = View.GONE
        }

        // The listener is set even when the card is hidden and captures the bundle filled above,
        // so its extras reflect the periods from the latest call.
        binding.earningCard.setOnClickListener {
            startActivity(Intent(this, ShopperCommisionsActivity::class.java).putExtras(earningsBundle))
        }


        // isNullOrEmpty treats whitespace-only text as present, unlike the blank check used for
        // the metric description below.
        if (earningHelpText.isNullOrEmpty()) {
            binding.earningsHelpText.visibility = View.GONE
            binding.separator.visibility = View.GONE
            binding.info.visibility = View.GONE
        } else {
            binding.earningsHelpText.visibility = View.VISIBLE
            binding.separator.visibility = View.VISIBLE
            binding.info.visibility = View.VISIBLE
            binding.earningsHelpText.text = earningHelpText
        }
    }

    override fun setupMetrics(metricList: List<MetricOverviewResponse>, calculationDescription: String?) {
        // A new adapter replaces the previous list on every load; its lambda turns a row tap into
        // a details screen with the metric id and title as extras.
        binding.metricSectionContainer.adapter = MetricOverviewAdapter(metricList) { metricId, metricTitle ->
            val metricDetailsIntent = Intent(this, ShopperMetricDetailsActivity::class.java)
            metricDetailsIntent.putExtra("metric_id", metricId)
            metricDetailsIntent.putExtra("metric_title", metricTitle)
            startActivity(metricDetailsIntent)
        }
        // A fresh vertical LinearLayoutManager is also set on each call.
        binding.metricSectionContainer.layoutManager = LinearLayoutManager(this)
        // Blank or null descriptions hide the text, its binding.separator and binding.info icon together so no
        // empty block remains.
        if (calculationDescription.isNullOrBlank()) {
            binding.metricCalculationDescription.visibility = View.GONE
            binding.separatorMetric.visibility = View.GONE
            binding.iconInfoMetric.visibility = View.GONE
        } else {
            binding.metricCalculationDescription.text = calculationDescription
            binding.metricCalculationDescription.visibility = View.VISIBLE
            binding.separatorMetric.visibility = View.VISIBLE
            binding.iconInfoMetric.visibility = View.VISIBLE
        }
    }
}
