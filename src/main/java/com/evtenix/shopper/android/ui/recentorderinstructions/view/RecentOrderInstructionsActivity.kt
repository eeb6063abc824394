/*
 * Displays the instructions for one recent order, whose UUID arrives as an Intent extra. onCreate
 * inflates the binding, sets up the toolbar, list and retry button, then creates the presenter and
 * asks it to load instructions for that UUID. The presenter then calls back the View methods
 * below. These switch between three states: a progress bar, the instruction list, and a
 * placeholder that shows either an empty message or a connection error with a retry button.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ActivityRecentOrderInstructionsBinding
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.evtenix.shopper.android.ui.recentorderinstructions.RecentOrderInstructionsContract
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionModel

class RecentOrderInstructionsActivity: BaseShopperActivity(),
    RecentOrderInstructionsContract.View {

    /**
     * createIntent is the way to start this screen with its order; onCreate reads the UUID back
     * under the same ORDER_UUID key.
     */
    companion object Factory {
        const val ORDER_UUID: String = "ORDER_UUID"

        fun createIntent(context: Context, recentOrderUuid: String): Intent {
            return Intent(context, RecentOrderInstructionsActivity::class.java)
                .putExtra(ORDER_UUID, recentOrderUuid)
        }
    }

    /**
     * All three are set in onCreate, and the view callbacks read them; touching one before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var instructionsAdapter: RecentOrderInstructionsAdapter
    private lateinit var presenter: RecentOrderInstructionsContract.Presenter
    private lateinit var binding: ActivityRecentOrderInstructionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecentOrderInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The UUID is read once here and captured by the retry listener, so every retry reloads
        // the same order.
        val orderUuid = intent.getStringExtra(ORDER_UUID) ?: ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.INSTRUCTIONS)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This button is made visible only by showConnectionError, so retry is offered only after
        // a network failure.
        binding.layoutPlaceholderInstructions.buttonPlaceholder.setOnClickListener {
            presenter.loadInstructions(orderUuid)
        }
        instructionsAdapter = RecentOrderInstructionsAdapter()
        binding.recentOrderInstructionsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.recentOrderInstructionsRecyclerView.setHasFixedSize(true)
        binding.recentOrderInstructionsRecyclerView.adapter = instructionsAdapter
        // The presenter is created after the binding and adapter are assigned, because the load
        // below leads to callbacks that use both.
        presenter = RecentOrderInstructionsContract.Presenter.createFromActivity(this)

        presenter.loadInstructions(orderUuid)
    }

    /**
     * The toolbar up arrow closes the screen, and the item is still passed to super, whose result
     * is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The adapter replaces its whole list; an empty list makes it draw its own single placeholder
     * row.
     */
    override fun showInstructions(instructions: List<OrderInstructionModel>) {
        instructionsAdapter.loadInstructions(instructions)
        binding.recentOrderInstructionsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Hides both the list and the placeholder so that only the spinner is on screen.
     */
    override fun showLoading() {
        binding.progressBarContainer.progressBar.visibility = View.VISIBLE
        binding.layoutPlaceholderInstructions.layoutPlaceholderInstructionsContainer.visibility =
            View.GONE
        binding.recentOrderInstructionsRecyclerView.visibility = View.GONE
    }

    /**
     * Reveals the list and hides the placeholder; a following showNoInstructions or
     * showConnectionError call hides the list again.
     */
    override fun hideLoading() {
        binding.progressBarContainer.progressBar.visibility = View.GONE
        binding.layoutPlaceholderInstructions.layoutPlaceholderInstructionsContainer.visibility =
            View.GONE
        binding.recentOrderInstructionsRecyclerView.visibility = View.VISIBLE
    }

    private fun setupAndShowInstructions() {
        instructionsAdapter.loadInstructions(emptyList())
        binding.recentOrderInstructionsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Empty state: it shows only the title, with no paragraph or retry button.
     */
    override fun showNoInstructions()  {
        binding.recentOrderInstructionsRecyclerView.visibility = View.GONE
        binding.layoutPlaceholderInstructions.layoutPlaceholderInstructionsContainer.visibility =
            View.VISIBLE
        binding.layoutPlaceholderInstructions.textTitlePlaceholder.visibility = View.VISIBLE
        binding.layoutPlaceholderInstructions.textParagraphPlaceholder.visibility = View.GONE
        binding.layoutPlaceholderInstructions.buttonPlaceholder.visibility = View.GONE
        binding.layoutPlaceholderInstructions.textTitlePlaceholder.text =
            getText(R.string.NO_INSTRUCTIONS)
    }

    /**
     * Error state: it shows the title, paragraph and retry button together, and the button reloads
     * through the listener set in onCreate.
     */
    override fun showConnectionError() {
        binding.recentOrderInstructionsRecyclerView.visibility = View.GONE
        binding.layoutPlaceholderInstructions.layoutPlaceholderInstructionsContainer.visibility =
            View.VISIBLE
        binding.layoutPlaceholderInstructions.textTitlePlaceholder.visibility = View.VISIBLE
        binding.layoutPlaceholderInstructions.textParagraphPlaceholder.visibility = View.VISIBLE
        binding.layoutPlaceholderInstructions.buttonPlaceholder.visibility = View.VISIBLE
        binding.layoutPlaceholderInstructions.textTitlePlaceholder.text =
            getText(R.string.NETWORKING_ERROR_TITLE)
    }
}
