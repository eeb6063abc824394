/*
 * Hosts the shopper account menu. In onCreate it builds the presenter, attaches itself as the
 * View, requests the available options and records the screen opening. The presenter then calls
 * back through the View methods to show the loading state, reveal or hide optional rows, report
 * errors or finish toward login. Each menu row opens either another activity or a web page in a
 * custom tab. Between onResume and onPause the activity is registered on the Otto bus, so chat
 * events refresh the recent-orders badge. That badge count is read from FirebaseUtils and applied
 * after a fixed delay.
 */
package com.evtenix.shopper.android.ui.shopperaccount.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.databinding.ActivityShopperAccountBinding
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent
import com.evtenix.shopper.android.network.error.UserError
import com.evtenix.shopper.android.ui.BADGE_COUNT_DELAY_MS
import com.evtenix.shopper.android.ui.BaseShopperActivity
import com.evtenix.shopper.android.ui.orders.issuecategory.view.IssueCategoryActivity
import com.evtenix.shopper.android.ui.recentorders.view.RecentOrdersActivity
import com.evtenix.shopper.android.ui.refershopper.view.ReferShopperActivity
import com.evtenix.shopper.android.ui.settings.AppSettingsActivity
import com.evtenix.shopper.android.ui.shopperaccount.ShopperAccountContract
import com.evtenix.shopper.android.ui.shopperoverview.view.ShopperOverviewActivity
import com.evtenix.shopper.android.ui.shopperprofile.view.ShopperProfileActivity
import com.evtenix.shopper.android.utils.CustomBrowserChecker
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.squareup.otto.Subscribe

class ShopperAccountActivity : BaseShopperActivity(), ShopperAccountContract.View {

    companion object {
        const val LOGOUT = 12568
    }

    private lateinit var presenter: ShopperAccountContract.Presenter
    private lateinit var binding: ActivityShopperAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initViews, because that method wires listeners onto its
        // views.
        binding = ActivityShopperAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()

        // initViews runs before this assignment, but its lambdas only read presenter when the user
        // taps or pulls, which happens after onCreate has finished.
        presenter = ShopperAccountContract.Presenter.createPresenter()
        presenter.attachView(this)
        presenter.retrieveAvaliableOptions()
        presenter.trackScreenOpened()
    }

    private fun initViews() {
        setUpToolbarAndTitleAndHome(getString(R.string.ACCOUNT))

        // The version is a literal passed as the format argument of the VERSION string resource,
        // so it does not follow the build's own version value.
        binding.versionText.text = getString(R.string.VERSION, "1.27.4")

        // A pull triggers a forced reload; showUI later clears the spinner and re-enables the
        // gesture.
        binding.pullToRefreshAccount.setOnRefreshListener { presenter.forceLoadShopperInformation() }

        binding.logOutButton.setOnClickListener { logout() }

        binding.textViewGoToIncentives.setOnClickListener { goToIncentives() }

        binding.textViewGoToShopperCenter.setOnClickListener { goToShopperCenter() }

        binding.textViewGoToShopperProfile.setOnClickListener { goToShopperProfile() }

        binding.textViewGoToShopperOverView.setOnClickListener { goToShopperOverview() }

        binding.textViewGoToInviteShopperLink.setOnClickListener { goToReferAShopper() }

        binding.frameLayoutGoToRecentOrders.setOnClickListener { goToRecentOrders() }

        binding.textViewGoToHelpCenter.setOnClickListener { goToHelpCenter() }

        binding.textViewGoToAppSettings.setOnClickListener { goToAppSettings() }
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so the subscriber methods receive
        // events only while the screen is in the foreground.
        BusStation.getBus().register(this)
        // The count is re-read on each resume because bus events posted while paused never reach
        // this activity.
        setBadgeCount(FirebaseUtils.getInstance().counterForRecentOrders.toString())
    }

    override fun onPause() {
        super.onPause()
        BusStation.getBus().unregister(this)
    }

    private fun logout() {
        // Logout is left entirely to the presenter; this screen closes only when the presenter
        // calls navigateToLogin.
        presenter.unregisterDeviceRequest(this)
    }

    private fun goToIncentives() {
        CustomBrowserChecker.openTab(this, "https://shop-helper.example/shoppercenter/incentives")
    }

    private fun goToShopperCenter() {
        CustomBrowserChecker.openTab(this, "https://shop-helper.example/shoppercenter")
    }

    private fun goToShopperProfile() {
        startActivity(Intent(this, ShopperProfileActivity::class.java))
    }

    private fun goToShopperOverview() {
        startActivity(Intent(this, ShopperOverviewActivity::class.java))
    }

    private fun goToReferAShopper() {
        startActivity(Intent(this, ReferShopperActivity::class.java))
    }

    private fun goToRecentOrders() {
        startActivity(Intent(this, RecentOrdersActivity::class.java))
    }

    private fun goToHelpCenter() {
        startActivity(Intent(this, IssueCategoryActivity::class.java))
    }

    private fun goToAppSettings() {
        startActivity(Intent(this, AppSettingsActivity::class.java))
    }

    override fun hideUI() {
        super.hideUI()
        // While loading, the progress bar replaces the content list, and pull-to-refresh is
        // disabled so a second reload cannot start.
        binding.progressBarContainer.progressBar.visibility = View.VISIBLE
        binding.contentList.visibility = View.GONE
        binding.pullToRefreshAccount.isEnabled = false
    }

    override fun hideReferralOption() {
        binding.containerReferralOption.visibility = View.GONE
    }

    override fun showReferralOption() {
        binding.containerReferralOption.visibility = View.VISIBLE
    }

    override fun showHelpCenterOption() {
        binding.containerHelpCenterOption.visibility = View.VISIBLE
    }

    override fun hideHelpCenterOption() {
        binding.containerHelpCenterOption.visibility = View.GONE
    }

    override fun navigateToLogin() {
        // The activity that launched this screen receives RESULT_OK; this activity opens no login
        // screen itself.
        setResult(RESULT_OK)
        finish()
    }

    override fun showUI() {
        super.showUI()
        binding.progressBarContainer.progressBar.visibility = View.GONE
        binding.contentList.visibility = View.VISIBLE
        // These steps undo hideUI: the spinner left by a pull is stopped, and the gesture is
        // enabled again.
        if (binding.pullToRefreshAccount.isRefreshing) {
            binding.pullToRefreshAccount.isRefreshing = false
        }
        if (!binding.pullToRefreshAccount.isEnabled) {
            binding.pullToRefreshAccount.isEnabled = true
        }
    }

    override fun presentError(userError: UserError) {
        showError(userError)
    }

    override fun onDestroy() {
        // The presenter drops its view reference before the activity is torn down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back closes the whole task instead of returning to an earlier activity in it.
        finishAndRemoveTask()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home button takes the same path, so it also ends the task.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The update is posted with a delay of BADGE_COUNT_DELAY_MS on a Handler bound to the calling
     * thread's looper. Only the exact string "0" hides the counter: a count of 3 arrives as "3"
     * and shows that text, while 0 arrives as "0" and hides it.
     */
    protected fun setBadgeCount(count: String) {
        Handler().postDelayed({
            if (count != "0") {
                binding.textRecentOrdersChatCounter.text = count
                binding.textRecentOrdersChatCounter.visibility = View.VISIBLE
            } else {
                binding.textRecentOrdersChatCounter.visibility = View.GONE
            }
        }, BADGE_COUNT_DELAY_MS)
    }

    /**
     * The event's contents are ignored; the count is always re-read from FirebaseUtils.
     */
    @Subscribe
    fun newChatMessages(chatBadgeEvent: UpdateChatBadgeEvent) {
        setBadgeCount(FirebaseUtils.getInstance().counterForRecentOrders.toString())
    }

    @Subscribe
    fun onFriendlyMessageReminder(event: FriendlyMessageReminder) {
        notifyNewMessages()
    }
}
