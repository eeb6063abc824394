/*
 * Shows the summary screen for one recent order, identified by a uuid that arrives in the launch
 * intent. onCreate builds the presenter from that uuid and asks it to load the order. The
 * presenter then calls back into the view methods to switch between the error, loading and content
 * states and to fill in the order card, the shopper's name and avatar, and the chat counter. An
 * event-bus listener is registered only between onResume and onPause. While the screen is in
 * front, chat-badge events refresh the counter and friendly-message reminders trigger a vibration.
 * Callers build the launch intent with createIntent, which stores the uuid under the key that
 * onCreate reads.
 */
package com.evtenix.shopper.android.ui.recentordersummary.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.bus.BusStation
import com.evtenix.shopper.android.commons.VibrationNotificator
import com.evtenix.shopper.android.databinding.ActivityRecentOrderSummaryBinding
import com.evtenix.shopper.android.entity.chat.FriendlyMessageReminder
import com.evtenix.shopper.android.events.UpdateChatBadgeEvent
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.ui.recentorders.model.SomModel
import com.evtenix.shopper.android.ui.recentorders.model.StoreBranchModel
import com.evtenix.shopper.android.ui.recentordersummary.RecentOrderSummaryContract
import com.evtenix.shopper.android.utils.generatePickingDescription
import com.squareup.otto.Subscribe

class RecentOrderSummaryActivity : AppCompatActivity(), RecentOrderSummaryContract.View {

    private lateinit var binding: ActivityRecentOrderSummaryBinding
    /**
     * Assigned in onCreate after initViews runs. The click listeners read it only when tapped, so
     * they never touch it before it is set.
     */
    lateinit var presenter: RecentOrderSummaryContract.Presenter
    lateinit var chatNotificationBusEventListener: Any

    lateinit var vibrationNotificator: VibrationNotificator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initViews, which reads its views.
        binding = ActivityRecentOrderSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        vibrationNotificator = VibrationNotificator(this)

        initViews()
        // Must run in onCreate, because onResume registers this lateinit listener and would fail
        // if it were still unset.
        initializeChatNotificationBusEventListener()

        // If the extra is missing, an empty string is passed on to the presenter instead of null.
        val recentOrderUuid = intent.getStringExtra(EXTRA_RECENT_ORDER_UUID) ?: ""
        presenter =
                RecentOrderSummaryContract.Presenter.Factory.createFromActivity(
                        this,
                        recentOrderUuid
                )
        // The placeholder button in initViews calls this same method, so that button retries the
        // load.
        presenter.loadRecentOrderDetail()
    }

    // The toolbar's back arrow goes back to the screen that opened this one, as the system back does.
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Sets up the toolbar with a title and a back arrow, hides the chevron on the order card, and
     * sends each tap on the retry button, shopper contact, instructions and issues rows to the
     * matching presenter call.
     */
    private fun initViews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.RECENT_ORDERS_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.itemRecentOrder.imageChevronRight.visibility = View.GONE
        binding.buttonPlaceholder.setOnClickListener { presenter.loadRecentOrderDetail() }
        binding.layoutSomContact.setOnClickListener { presenter.goToSomContactScreen() }
        binding.layoutInstructions.setOnClickListener { presenter.goToInstructionsScreen() }
        binding.layoutIssues.setOnClickListener { presenter.goToHelpCenterScreen() }
    }

    private fun initializeChatNotificationBusEventListener() {
        this.chatNotificationBusEventListener =
                object {
                    @Subscribe
                    fun newChatMessages(chatBadgeEvent: UpdateChatBadgeEvent) {
                        // The presenter decides whether the counter is shown or hidden, through
                        // showSomChatCount or hideSomChatCount.
                        presenter.showChatCountIfNeeded()
                    }

                    @Subscribe
                    fun onFriendlyMessageReminder(event: FriendlyMessageReminder) {
                        vibrationNotificator.executeNotification()
                    }
                }
    }

    override fun onResume() {
        super.onResume()

        BusStation.getBus().register(chatNotificationBusEventListener)
        // Events posted while the screen was paused were never received, so the counter is
        // refreshed on every resume.
        presenter.showChatCountIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        BusStation.getBus().unregister(chatNotificationBusEventListener)
    }

    override fun showError() {
        handleContentVisibility(View.VISIBLE, View.GONE, View.GONE)
    }

    override fun showLoading() {
        handleContentVisibility(View.GONE, View.VISIBLE, View.GONE)
    }

    override fun hideLoading() {
        handleContentVisibility(View.GONE, View.GONE, View.VISIBLE)
    }

    /**
     * Each caller makes exactly one of the three areas visible. For example, showLoading passes
     * GONE, VISIBLE and GONE, so only the progress bar shows.
     */
    private fun handleContentVisibility(error: Int, loading: Int, content: Int) {
        binding.layoutError.visibility = error
        binding.progressBarContainer.progressBar.visibility = loading
        binding.contentList.visibility = content
    }

    override fun showOrderUuid(uuid: String) {
        binding.itemRecentOrder.textOrderUuid.text = uuid
    }

    override fun showStoreBranchContent(storeBranch: StoreBranchModel) {
        binding.itemRecentOrder.textOrderBranch.text = storeBranch.name
        binding.itemRecentOrder.backgroundOrderStore.setColorFilter(
                parseBrandColor(storeBranch.brandColor)
        )

        ImageLoader.with(this).load(storeBranch.imgUrl).into(binding.itemRecentOrder.imageOrderStore)
    }

    /**
     * Adds a leading '#' to the stored colour, so "FF0000" becomes "#FF0000", which is opaque red.
     * An empty value falls back to the placeholder title colour.
     */
    private fun parseBrandColor(brandColor: String): Int =
            if (brandColor.isNotEmpty()) {
                Color.parseColor("#$brandColor")
            } else {
                ActivityCompat.getColor(this, R.color.title_text_placeholder)
            }

    override fun showPickingProductQuantity(productQuantity: Int) {
        binding.itemRecentOrder.layoutOrderPickingDescription.visibility = View.VISIBLE

        binding.itemRecentOrder.textOrderPickingDescription.text = getString(R.string.PICKING)
        binding.itemRecentOrder.textOrderPickingValue.text =
                generatePickingDescription(this, productQuantity)
    }

    /**
     * When true, the picking value is hidden and the cancelled badge is shown; when false, the
     * reverse.
     */
    override fun showCanceledPickingBadge(isCanceled: Boolean) {
        binding.itemRecentOrder.textOrderPickingValue.visibility =
                if (isCanceled) View.GONE else View.VISIBLE
        binding.itemRecentOrder.badgeCanceledPicking.visibility =
                if (isCanceled) View.VISIBLE else View.GONE
    }

    /**
     * Uses the Double's default text form, so 1.5 shows as "1.5x" and 2.0 shows as "2.0x".
     */
    override fun showPickingMultiplierBadge(multiplier: Double) {
        binding.itemRecentOrder.badgePickingMultiplier.visibility = View.VISIBLE
        binding.itemRecentOrder.badgePickingMultiplier.text = String.format("${multiplier}x")
    }

    override fun hidePickingMultiplierBadge() {
        binding.itemRecentOrder.badgePickingMultiplier.visibility = View.GONE
    }

    override fun hidePickingInfo() {
        binding.itemRecentOrder.layoutOrderPickingDescription.visibility = View.GONE
    }

    /**
     * Makes the delivery section visible, then fills in its label and the address.
     */
    override fun showDeliveryAddress(address: String) {
        binding.itemRecentOrder.layoutOrderDeliveryDescription.visibility = View.VISIBLE

        binding.itemRecentOrder.textOrderDeliveryDescription.text = getString(R.string.DELIVERY)
        binding.itemRecentOrder.textOrderDeliveryValue.text = address
    }

    override fun showDeliveryMultiplierBadge(multiplier: Double) {
        binding.itemRecentOrder.badgeDeliveryMultiplier.visibility = View.VISIBLE
        binding.itemRecentOrder.badgeDeliveryMultiplier.text = String.format("${multiplier}x")
    }

    override fun hideDeliveryMultiplierBadge() {
        binding.itemRecentOrder.badgeDeliveryMultiplier.visibility = View.GONE
    }

    /**
     * Follows the same rule as the picking badge: a cancelled delivery shows the badge in place of
     * the address.
     */
    override fun showCanceledDeliveryBadge(isCanceled: Boolean) {
        binding.itemRecentOrder.textOrderDeliveryValue.visibility =
                if (isCanceled) View.GONE else View.VISIBLE
        binding.itemRecentOrder.badgeCanceledDelivery.visibility =
                if (isCanceled) View.VISIBLE else View.GONE
    }

    override fun hideDeliveryInfo() {
        binding.itemRecentOrder.layoutOrderDeliveryDescription.visibility = View.GONE
    }

    /**
     * An empty end time shows only the start. For example, ("10:00", "") gives "10:00", while
     * ("10:00", "11:00") gives "10:00 - 11:00".
     */
    override fun showOrderInterval(startTime: String, endTime: String) {
        binding.itemRecentOrder.textOrderInterval.text =
                if (endTime.isEmpty()) startTime else "$startTime - $endTime"
    }

    /**
     * The first and last names are joined with one space. The avatar is resized to 256x256 and
     * centre-cropped, and the default avatar drawable is shown while the image loads and if
     * loading fails.
     */
    override fun showSomNameAndImage(somDetail: SomModel) {
        binding.textSomName.text = String.format("${somDetail.firstName} ${somDetail.lastName}")
        ImageLoader.with(this)
                .load(somDetail.profilePictureUrl)
                .resize(256, 256)
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(binding.imageSomAvatar)
    }

    /**
     * Hides the name row completely and shows the default avatar at the same size and crop as in
     * showSomNameAndImage.
     */
    override fun showDefaultSomInfo() {
        binding.textSomName.visibility = View.GONE
        ImageLoader.with(this).load(R.drawable.avatar).resize(256, 256).centerCrop().into(binding.imageSomAvatar)
    }

    /**
     * The count is shown as a plain number, so 3 appears as "3".
     */
    override fun showSomChatCount(chatCount: Int) {
        binding.textSomChatCounter.text = chatCount.toString()
        binding.textSomChatCounter.visibility = View.VISIBLE
    }

    override fun hideSomChatCount() {
        binding.textSomChatCounter.visibility = View.GONE
    }

    /**
     * The extra key is private, so callers must use createIntent, which keeps the stored key
     * matching the one onCreate reads.
     */
    companion object Factory {

        private const val EXTRA_RECENT_ORDER_UUID = "recent_order_uuid"

        fun createIntent(context: Context, recentOrderUuid: String): Intent {
            return Intent(context, RecentOrderSummaryActivity::class.java)
                    .putExtra(EXTRA_RECENT_ORDER_UUID, recentOrderUuid)
        }
    }
}
