package com.evtenix.shopper.android.ui.calls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.databinding.ItemCallHistoryAdapterBinding
import com.evtenix.shopper.android.ui.calls.fragment.CallHistoryModel

/**
 * The calls made with a contact, newest first: what happened, when and how long; an unrated call
 * can be reported by tapping its rate icon.
 */
class CallHistoryAdapter(private val onItemClicked: OnItemClicked) : RecyclerView.Adapter<CallHistoryAdapter.ViewHolder>() {

    fun interface OnItemClicked {
        fun onClick(callUuid: String)
    }

    private val calls = ArrayList<CallHistoryModel>()

    fun setCallHistoryList(callHistoryList: List<CallHistoryModel>) {
        calls.clear()
        calls.addAll(callHistoryList.sortedByDescending { it.getCreatedInMilliseconds() })
    }

    /** A call already listed (same uuid) is updated in place; a new one goes on top. */
    fun addOrUpdateCallHistory(callHistory: CallHistoryModel) {
        val listed = calls.firstOrNull { it.uuid == callHistory.uuid }
        if (listed != null) listed.updateCallHistory(callHistory) else calls.add(0, callHistory)
    }

    /** The reported call counts as rated, so it can't be reported twice. */
    fun updateCallListAfterRate(callUuid: String) {
        calls.firstOrNull { it.uuid == callUuid }?.let {
            it.rating = 1
            notifyItemChanged(calls.indexOf(it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemCallHistoryAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = calls.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(calls[position], position == calls.size - 1)
    }

    inner class ViewHolder(private val binding: ItemCallHistoryAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(call: CallHistoryModel, last: Boolean) {
            binding.textCallDescription.text = call.callStatusHuman
            binding.textCallTime.text = call.createdAgo
            binding.textCallDuration.text = call.getHumanDuration()
            binding.textCallDuration.visibility = if (call.hasValidDuration()) View.VISIBLE else View.GONE
            binding.dividerCalls.visibility = if (last) View.GONE else View.VISIBLE
            if (call.missingRating()) {
                binding.imageRateCall.visibility = View.VISIBLE
                binding.imageRateCall.setOnClickListener { onItemClicked.onClick(call.uuid) }
            } else {
                binding.imageRateCall.visibility = View.GONE
                binding.imageRateCall.setOnClickListener(null)
            }
        }
    }
}
