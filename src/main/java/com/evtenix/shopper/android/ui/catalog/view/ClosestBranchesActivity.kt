/*
 * Shows a pull-to-refresh list of nearby stores. The data comes from ClosestBranchesPresenter,
 * which this activity builds with itself as the view. The presenter calls back into showLoading,
 * displayStores, hideLoading or showNoGpsState. The activity then swaps the progress bar and list,
 * fills the adapter, or opens the no-GPS screen. Tapping a store row opens product scanning for
 * that branch. Refreshing repeats the same presenter call that onCreate makes.
 */
package com.evtenix.shopper.android.ui.catalog.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.gps.LocationReporter
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.evtenix.shopper.android.ui.catalog.ClosestBranchesContract
import com.evtenix.shopper.android.ui.catalog.model.ClosestBranchModel
import com.evtenix.shopper.android.ui.catalog.presenter.ClosestBranchesPresenter
import com.evtenix.shopper.android.ui.scanproducts.view.ProductScanActivity
import com.evtenix.shopper.android.ui.start.NoGpsActivity

class ClosestBranchesActivity : BaseShopperActivity(), SwipeRefreshLayout.OnRefreshListener, ClosestBranchesContract.View {

    private lateinit var presenter: ClosestBranchesContract.Presenter
    private lateinit var adapter: ClosestBranchesAdapter

    /**
     * The swipe spinner is cleared as soon as the reload starts. From then on the progress bar
     * toggled by showLoading and hideLoading is the only loading indicator.
     */
    override fun onRefresh() {
        presenter.onCreatedActivity()
        val pullToRefresh = findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_layout)
        pullToRefresh.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_closest_branches)

        setUpToolbarAndTitleAndHome(getString(R.string.STORES))

        presenter = ClosestBranchesPresenter(this, LocationReporter.getInstance().locationService)
        // The row callback sends the tapped model under the extra key "branch". The cast needs
        // ClosestBranchModel to implement Parcelable, or it throws ClassCastException on tap.
        adapter = ClosestBranchesAdapter(emptyList()) {
            startActivity(Intent(this@ClosestBranchesActivity, ProductScanActivity::class.java)
                    .putExtra("branch", it as Parcelable))
        }
        findViewById<RecyclerView>(R.id.branches_list).adapter = adapter
        findViewById<RecyclerView>(R.id.branches_list).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeRefreshLayout>(R.id.pull_to_refresh_layout).setOnRefreshListener(this)

        // This runs last because presenter callbacks touch the adapter and views. Calling it
        // before they are assigned would hit an uninitialized lateinit adapter.
        this.presenter.onCreatedActivity()
    }

    override fun showLoading() {
        super.showUI()
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.branches_list).visibility = View.GONE
    }

    override fun displayStores(list: List<ClosestBranchModel>) {
        // The whole list is replaced and every row is rebound, with no per-item diffing.
        adapter.list = list
        adapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        super.hideUI()
        findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        findViewById<RecyclerView>(R.id.branches_list).visibility = View.VISIBLE
    }

    /**
     * NoGpsActivity is started on top, and this activity is not finished.
     */
    override fun showNoGpsState() {
        startActivity(Intent(this, NoGpsActivity::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * This closes only this activity. The toolbar home button routes here too.
     */
    override fun onBackPressed() {
        finish()
    }
}
