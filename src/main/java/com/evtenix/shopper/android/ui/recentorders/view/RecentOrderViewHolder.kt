/*
 * Fills one recent-order row of a RecyclerView from a RecentOrderModel. create inflates the row
 * binding without attaching it to the parent, and bind then writes every section: click target,
 * order id, time interval, chat counter, store branch, and the picking and delivery sections. Rows
 * are recycled, so each setter writes both the shown and the hidden state, and nothing from the
 * previously bound order carries over. Picking and delivery are optional, and a null one hides its
 * whole layout.
 */
package com.evtenix.shopper.android.ui.recentorders.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.R
import com.evtenix.shopper.android.databinding.ItemRecentOrderRowBinding
import com.evtenix.shopper.android.images.ImageLoader
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.recentorders.model.DeliveryModel
import com.evtenix.shopper.android.ui.recentorders.model.PickingModel
import com.evtenix.shopper.android.ui.recentorders.model.RecentOrderModel
import com.evtenix.shopper.android.ui.recentorders.model.StoreBranchModel
import com.evtenix.shopper.android.ui.recentorders.model.haveMultiplier
import com.evtenix.shopper.android.utils.FirebaseUtils
import com.evtenix.shopper.android.utils.generatePickingDescription

class RecentOrderViewHolder(
    private val binding: ItemRecentOrderRowBinding,
    private val listener: RecentOrdersRecyclerAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        recentOrder: RecentOrderModel
    ) {
        val context = itemView.context

        // The listener is set again on every bind, so a recycled row reports the order it now
        // shows, not an earlier one.
        binding.layoutCardRecentOrder.setOnClickListener { listener.onRecentOrderSelected(recentOrder) }
        binding.textOrderUuid.text = recentOrder.uuid
        setOrderIntervalContent(recentOrder.startTime, recentOrder.endTime, recentOrder.orderTimezone)
        setChatCountForGivenRecentOrder(recentOrder.uuid)
        setStoreBranchContent(recentOrder, context)
        setPickingContent(recentOrder, context)
        setDeliveryContent(recentOrder, context)
    }

    /**
     * Builds either the start time alone or "start - end". If the formatter gives "A" for the
     * start and "B" for the end, the text is "A - B". An empty endTime leaves only "A".
     */
    private fun setOrderIntervalContent(startTime: String, endTime: String, timezone: String) {
        val timeFormatter = Injection.provideTimeFormatter()
        var orderInterval = timeFormatter.format(startTime, timezone)

        if (endTime.isNotEmpty()) {
            val orderIntervalEndTime = timeFormatter.format(endTime, timezone)
            orderInterval = "$orderInterval - $orderIntervalEndTime"
        }

        binding.textOrderInterval.text = orderInterval
    }

    /**
     * The count is read at bind time for the room "som". A count of zero or less hides the badge
     * with INVISIBLE, so it keeps its space and the row layout does not shift.
     */
    private fun setChatCountForGivenRecentOrder(orderUUID : String) {
        val count = FirebaseUtils.getInstance().getCounterForSpecificRoomOnSpecificOrderUUID("som", orderUUID)

        if (count > 0) {
            binding.textRecentOrderChatCounter.text = count.toString()
            binding.textRecentOrderChatCounter.visibility = View.VISIBLE
        } else {
            binding.textRecentOrderChatCounter.visibility = View.INVISIBLE
        }
    }

    /**
     * When picking is canceled, the quantity text is removed with GONE and the canceled badge
     * shows in its place. Otherwise the reverse holds, so exactly one of the two is visible.
     */
    private fun setPickingContent(recentOrder: RecentOrderModel, context: Context) {
        recentOrder.picking?.let {
            it.setPickingMultiplierContent()
            binding.layoutOrderPickingDescription.visibility = View.VISIBLE
            binding.textOrderPickingDescription.text = context.getString(R.string.PICKING)
            binding.textOrderPickingValue.text = generatePickingDescription(context, it.productQuantity)
            binding.textOrderPickingValue.visibility = if (it.isCanceled) View.GONE else View.VISIBLE
            binding.badgeCanceledPicking.visibility = if (it.isCanceled) View.VISIBLE else View.GONE
        } ?: run {
            binding.layoutOrderPickingDescription.visibility = View.GONE
        }
    }

    /**
     * Delivery mirrors picking: canceled shows the badge and hides the address, otherwise the
     * address shows and the badge is hidden.
     */
    private fun setDeliveryContent(recentOrder: RecentOrderModel, context: Context) {
        recentOrder.delivery?.let {
            it.setDeliveryMultiplierContent()
            binding.layoutOrderDeliveryDescription.visibility = View.VISIBLE
            binding.textOrderDeliveryDescription.text = context.getString(R.string.DELIVERY)
            binding.textOrderDeliveryValue.text = it.address
            binding.textOrderDeliveryValue.visibility = if (it.isCanceled) View.GONE else View.VISIBLE
            binding.badgeCanceledDelivery.visibility = if (it.isCanceled) View.VISIBLE else View.GONE
        } ?: run {
            binding.layoutOrderDeliveryDescription.visibility = View.GONE
        }
    }

    private fun setStoreBranchContent(recentOrder: RecentOrderModel, context: Context) {
        val storeBranch = recentOrder.storeBranch
        binding.textOrderBranch.text = storeBranch.name
        binding.backgroundOrderStore.setColorFilter(storeBranch.parseBrandColor(context))
        // The image is loaded on every bind, so a recycled row is pointed at the new branch's
        // image.
        ImageLoader.with(context).load(storeBranch.imgUrl).into(binding.imageOrderStore)
    }

    /**
     * brandColor is stored without a leading "#", so "FF8800" becomes "#FF8800" before parsing.
     * Color.parseColor throws IllegalArgumentException for any non-empty value it cannot read. An
     * empty value falls back to the placeholder title color.
     */
    private fun StoreBranchModel.parseBrandColor(context: Context) = if (brandColor.isNotEmpty()) {
        Color.parseColor("#$brandColor")
    } else {
        ActivityCompat.getColor(context, R.color.title_text_placeholder)
    }

    /**
     * When haveMultiplier holds, the badge reads the multiplier followed by "x", for example "3x".
     * Otherwise the badge is removed from the layout.
     */
    private fun PickingModel.setPickingMultiplierContent(){
        if (haveMultiplier()) {
            binding.badgePickingMultiplier.visibility = View.VISIBLE
            binding.badgePickingMultiplier.text = String.format("${multiplier}x")
        } else {
            binding.badgePickingMultiplier.visibility = View.GONE
        }
    }

    private fun DeliveryModel.setDeliveryMultiplierContent(){
        if (haveMultiplier()) {
            binding.badgeDeliveryMultiplier.visibility = View.VISIBLE
            binding.badgeDeliveryMultiplier.text = String.format("${multiplier}x")
        } else {
            binding.badgeDeliveryMultiplier.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The binding is inflated with attachToParent false because the RecyclerView adds the item
         * view to the parent itself.
         */
        fun create(parent: ViewGroup, listener: RecentOrdersRecyclerAdapter.Listener): RecentOrderViewHolder {

            val binding = ItemRecentOrderRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return RecentOrderViewHolder(binding, listener)
        }
    }
}
