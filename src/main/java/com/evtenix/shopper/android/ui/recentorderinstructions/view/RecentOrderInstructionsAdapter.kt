/*
 * Feeds a RecyclerView with order instructions and picks a row layout from each instruction's
 * type: sampling, image or plain. When the list is empty it still reports one row, and that row is
 * drawn as a placeholder. loadInstructions replaces the whole data set. getItemViewType maps each
 * position to a type constant, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * binds the instruction at that position.
 */
package com.evtenix.shopper.android.ui.recentorderinstructions.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.adapters.holders.GenericViewHolder
import com.evtenix.shopper.android.adapters.holders.ImageInstructionViewHolder
import com.evtenix.shopper.android.adapters.holders.InstructionViewHolder
import com.evtenix.shopper.android.adapters.holders.PlaceholderViewHolder
import com.evtenix.shopper.android.adapters.holders.SamplingInstructionViewHolder
import com.evtenix.shopper.android.enums.InstructionType
import com.evtenix.shopper.android.ui.recentorderinstructions.model.OrderInstructionModel
import kotlin.math.max

class RecentOrderInstructionsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type codes are both returned by getItemViewType and read by onCreateViewHolder,
     * so the two must stay in step.
     */
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_PLACEHOLDER = 1
        private const val TYPE_SAMPLING_ITEM = 2
        private const val TYPE_IMAGE_ITEM = 3
    }

    private val dataSet = mutableListOf<OrderInstructionModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericViewHolder {
        // Any code other than the three item types, including TYPE_PLACEHOLDER, gets a
        // PlaceholderViewHolder.
        val holder: GenericViewHolder = when (viewType) {
            TYPE_ITEM ->
                InstructionViewHolder.create(parent)
            TYPE_SAMPLING_ITEM ->
                SamplingInstructionViewHolder.create(parent)
            TYPE_IMAGE_ITEM ->
                ImageInstructionViewHolder.create(parent)
            else ->
                PlaceholderViewHolder.create(parent)
        }
        return holder
    }

    // Always at least one row, so the placeholder shows when there are no instructions
    override fun getItemCount(): Int {
        return max(dataSet.size, 1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only a placeholder holder skips dataSet, since it appears only at position 0 of an empty
        // list, where indexing would throw.
        when (holder) {
            is SamplingInstructionViewHolder -> holder.bind(dataSet[position])
            is ImageInstructionViewHolder -> holder.bind(dataSet[position])
            is InstructionViewHolder -> holder.bind(dataSet[position])
            else -> (holder as PlaceholderViewHolder).bind()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isNotShowingPlaceholder(position)) {
            // With three instructions of types sampling, image and another kind, positions 0 to 2
            // map to 2, 3 and 0.
            when (dataSet[position].orderInstructionDetail.type) {
                InstructionType.SAMPLING_ORDER_INSTRUCTION ->
                    TYPE_SAMPLING_ITEM
                InstructionType.ORDER_IMAGE_INSTRUCTION ->
                    TYPE_IMAGE_ITEM
                else ->
                    TYPE_ITEM
            }
        }
        else {
            TYPE_PLACEHOLDER
        }
    }

    /**
     * This is false only when the list is empty and the position is 0. For example, an empty list
     * gives a count of 1, and position 0 becomes TYPE_PLACEHOLDER.
     */
    private fun isNotShowingPlaceholder(position: Int): Boolean {
        return dataSet.isNotEmpty() || position != 0
    }

    fun loadInstructions(instructions: List<OrderInstructionModel>) {
        dataSet.clear()
        dataSet.addAll(instructions)
        // A full refresh is used because the row count and row types can both change, for example
        // between the placeholder row and real items.
        notifyDataSetChanged()
    }
}
