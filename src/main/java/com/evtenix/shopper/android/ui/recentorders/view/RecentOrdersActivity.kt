/*
 * Shows the user's recent orders as a scrollable list and acts as the View side of a presenter
 * contract. It builds the screen, creates its presenter, and asks it for orders at start, on a
 * pull-to-refresh and from the placeholder button. The presenter answers through the show and hide
 * methods, which switch between the list, a progress bar and a placeholder with a title and
 * message. Tapping a row goes from the adapter's listener to the presenter with that order's uuid.
 * The presenter is detached when the activity is destroyed.
 */
package com.evtenix.shopper.android.ui.recentorders.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityRecentOrdersBinding
import com.evtenix.shopper.android.ui.recentorders.RecentOrdersContract
import com.evtenix.shopper.android.ui.recentorders.model.RecentOrderModel

class RecentOrdersActivity : AppCompatActivity(), RecentOrdersContract.View, RecentOrdersRecyclerAdapter.Listener {
    private lateinit var binding: ActivityRecentOrdersBinding
    /**
     * Set in onCreate before the first load. The refresh and button listeners read it only when
     * they fire, so they can be registered before it is assigned.
     */
    lateinit var presenter: RecentOrdersContract.Presenter
    lateinit var adapter: RecentOrdersRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecentOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.RECENT_ORDERS_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.content.setOnRefreshListener {
            presenter.loadOrders()
        }

        adapter = RecentOrdersRecyclerAdapter(this)
        binding.recentOrdersList.layoutManager = LinearLayoutManager(this)
        binding.recentOrdersList.setHasFixedSize(true)
        binding.recentOrdersList.adapter = adapter

        binding.layoutPlaceholderRecentOrders.buttonPlaceholder.setOnClickListener {
            loadOrders()
        }

        // Must run before the loadOrders call below, which reads this lateinit field and would
        // throw if it were still unset.
        presenter = RecentOrdersContract.Presenter.Factory.createFromActivity(this)

        loadOrders()
    }

    // The toolbar's back arrow goes back to the screen that opened this one, as the system back does.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun loadOrders() {
        presenter.loadOrders()
    }

    override fun showLastOrders(recentOrders: List<RecentOrderModel>) {
        // Stops the pull-to-refresh spinner once data arrives. The adapter then replaces its whole
        // list with the new one.
        binding.content.isRefreshing = false
        adapter.loadDataSource(recentOrders)
    }

    override fun onRecentOrderSelected(recentOrder: RecentOrderModel) {
        presenter.goToRecentOrderSummary(recentOrder.uuid)
    }

    override fun showServiceError(errorMessage: String) {
        val title: String = getString(R.string.RECENT_ORDERS_TITLE)
        showError(title = title, content = errorMessage)
    }

    override fun showDefaultError() {
        val title: String = getString(R.string.NO_INTERNET_ERROR_ALERT_TITLE)
        val content: String = getString(R.string.NO_INTERNET_ERROR_ALERT_MESSAGE)
        showError(title = title, content = content)
    }

    override fun showConnectionError() {
        val title: String = getString(R.string.NO_INTERNET_ERROR_ALERT_TITLE)
        val content: String = getString(R.string.NO_INTERNET_ERROR_ALERT_MESSAGE)
        showError(title = title, content = content)
    }

    override fun showNoOrdersContent() {
        val title: String = getString(R.string.NO_RECENT_ORDERS)
        // With no orders, the placeholder shows only a title: the paragraph gets the default empty
        // text and the retry button is hidden.
        showError(title = title, buttonVisibility = View.GONE)
    }

    /**
     * Hides both the list and the progress bar so that only the placeholder is left. Content
     * defaults to empty, so callers may pass just a title.
     */
    private fun showError(title: String, content: String = "", buttonVisibility: Int = View.VISIBLE) {
        binding.content.visibility = View.GONE
        binding.progressBarContainer.progressBar.visibility = View.GONE
        binding.layoutPlaceholderRecentOrders.layoutPlaceholderInstructionsContainer.visibility = View.VISIBLE
        binding.layoutPlaceholderRecentOrders.buttonPlaceholder.visibility = buttonVisibility

        binding.layoutPlaceholderRecentOrders.textTitlePlaceholder.text = title
        binding.layoutPlaceholderRecentOrders.textParagraphPlaceholder.text = content

    }

    override fun showLoading() {
        binding.content.visibility = View.GONE
        binding.layoutPlaceholderRecentOrders.layoutPlaceholderInstructionsContainer.visibility = View.GONE
        binding.progressBarContainer.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.content.visibility = View.VISIBLE
        binding.layoutPlaceholderRecentOrders.layoutPlaceholderInstructionsContainer.visibility = View.GONE
        binding.progressBarContainer.progressBar.visibility = View.GONE
    }

    override fun onDestroy() {
        // Ends the link to the presenter that createFromActivity set up in onCreate.
        presenter.detachView()
        super.onDestroy()
    }

}
