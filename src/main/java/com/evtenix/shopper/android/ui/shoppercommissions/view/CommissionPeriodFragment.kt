/*
 * Shows one commission period between two dates passed as arguments: a header with the date range,
 * a colour-coded total and its breakdown, above a list of commission items. onCreateView builds
 * the presenter, and onViewCreated wires up the list and starts the first load. The presenter then
 * calls back through the view methods, which switch between the progress bar, the list and the
 * retry panel. Pull-to-refresh and the retry button call the presenter again with the same dates
 * read at view creation. The fragment must be built through newInstance, because both date
 * arguments are cast to non-null strings.
 */
package com.evtenix.shopper.android.ui.shoppercommissions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.injection.ShopperRepository
import com.evtenix.shopper.android.network.responses.metrics.EarningsResponse
import com.evtenix.shopper.android.ui.shoppercommissions.CommissionPeriodContract
import com.evtenix.shopper.android.ui.shoppercommissions.createBreakdownView
import com.evtenix.shopper.android.ui.shoppercommissions.model.CommissionItem
import com.evtenix.shopper.android.ui.shoppercommissions.presenter.CommissionPeriodPresenter
import com.evtenix.shopper.android.utils.formatCurrency
import com.evtenix.shopper.android.utils.forceDefaultLocation
import com.evtenix.shopper.android.utils.Utils

import java.text.SimpleDateFormat

class CommissionPeriodFragment : Fragment(), CommissionPeriodContract.View {

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: CommissionPeriodContract.Presenter
    /**
     * Created with the fragment rather than its view, so items already set survive a view rebuild
     * and are reattached in onViewCreated.
     */
    private val commissionAdapter = CommissionAdapter()

    /**
     * Of the three panels (progress bar, refresh-wrapped list, retry panel), leaves only the
     * progress bar visible.
     */
    override fun showLoading() {
        // Touches the views only while the fragment is attached to an activity.
        if (isAdded) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_commissions).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.retryView).visibility = View.GONE
        }
    }

    /**
     * Leaves only the list visible.
     */
    override fun stopLoading() {
        if (isAdded) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_commissions).visibility =
                View.VISIBLE
            requireView().findViewById<View>(R.id.retryView).visibility = View.GONE
        }
    }

    /**
     * Stops the swipe spinner only if it is running and leaves the visibility of all three panels
     * unchanged.
     */
    override fun stopRefresh() {
        if (isAdded) {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.srl_commissions).isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.srl_commissions).isRefreshing =
                    false
            }
        }
    }

    /**
     * Leaves only the retry panel visible, whose button reloads the same dates.
     */
    override fun showRetry() {
        if (isAdded) {
            requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.srl_commissions).visibility =
                View.GONE
            requireView().findViewById<View>(R.id.retryView).visibility = View.VISIBLE
        }
    }

    override fun showEarningTotal(earnings: EarningsResponse?) {
        // Throws if the argument is missing. The dates are parsed and formatted before the isAdded
        // check.
        val initialDate = arguments?.get(START_DATE) as String
        val endDate = arguments?.get(END_DATE) as String
        val initialDateParsed = Utils.parseStringToDate(initialDate, Injection.getDefaultLocale().forceDefaultLocation())
        val endDateParsed = Utils.parseStringToDate(endDate, Injection.getDefaultLocale().forceDefaultLocation())
        // For example, a parsed 5 March gives "05 Mar" under an English locale.
        val initialDateFormat = SimpleDateFormat("dd MMM", Injection.getDefaultLocale().forceDefaultLocation()).format(initialDateParsed)
        val endDateFormat = SimpleDateFormat("dd MMM", Injection.getDefaultLocale().forceDefaultLocation()).format(endDateParsed)
        if (isAdded) {
            // The title string takes the two formatted dates as its first and second arguments.
            requireView().findViewById<TextView>(R.id.tv_period_dates).text =
                String.format(getString(R.string.COMMISSION_DATE_RANGE_TITLE), initialDateFormat, endDateFormat)
            val total = earnings?.total
            val value = total?.value
            // With no total or a null value, the total text and colour keep whatever they showed
            // before.
            if (value != null) {
                requireView().findViewById<TextView>(R.id.tv_period_total).text =
                    total.formatCurrency(Injection.getDefaultLocale())
                // The colour follows the sign: 12.5 uses accentColor, -3.0 uses primaryColor, and
                // exactly 0.0 uses cell_text_color.
                if (value > 0.0) {
                    requireView().findViewById<TextView>(R.id.tv_period_total).setTextColor(
                        resources.getColor(
                            R.color.accentColor
                        )
                    )
                } else if (value < 0.0) {
                    requireView().findViewById<TextView>(R.id.tv_period_total).setTextColor(
                        resources.getColor(
                            R.color.primaryColor
                        )
                    )
                } else {
                    requireView().findViewById<TextView>(R.id.tv_period_total).setTextColor(
                        resources.getColor(
                            R.color.cell_text_color
                        )
                    )
                }
            }
            // Clearing first keeps repeated calls from stacking breakdown rows. A null breakdown
            // leaves the area empty.
            requireView().findViewById<LinearLayout>(R.id.ll_total_breakdown).removeAllViews()
            earnings?.breakdown?.let { breakdown ->
                val layout =
                    requireView().findViewById<LinearLayout>(R.id.ll_total_breakdown)
                createBreakdownView(
                    context,
                    breakdown,
                    layout
                )
            }
        }
    }

    override fun showCommissions(commissions: List<CommissionItem>) {
        // The adapter's setter redraws the whole list.
        commissionAdapter.commissionItemList = commissions
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_commission_period, container, false)

        // A new presenter is made on each view creation, with this fragment as its view.
        presenter = CommissionPeriodPresenter(this, ShopperRepository.getInstance())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv_commissions).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_commissions).adapter = commissionAdapter

        val initialDate = arguments?.get(START_DATE) as String
        val endDate = arguments?.get(END_DATE) as String

        // The first load runs on every view creation, including after the view is rebuilt.
        presenter.loadCommissions(initialDate, endDate)

        // A swipe calls refreshCommissions rather than loadCommissions, and both use the dates
        // captured above.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_commissions).setOnRefreshListener {
            presenter.refreshCommissions(initialDate, endDate)
        }
        requireView().findViewById<Button>(R.id.button_retry).setOnClickListener {
            presenter.loadCommissions(initialDate, endDate)
        }
    }

    companion object {

        private const val START_DATE = "start_date"
        private const val END_DATE = "end_date"

        /**
         * Stores both date strings in the arguments Bundle, which the fragment manager keeps when
         * it recreates the fragment.
         */
        fun newInstance(startDate: String, endDate: String) =
            CommissionPeriodFragment().apply {
                arguments = Bundle().apply {
                    putString(START_DATE, startDate)
                    putString(END_DATE, endDate)
                }
            }
    }

}
