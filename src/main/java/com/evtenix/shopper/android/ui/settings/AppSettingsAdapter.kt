/*
 * Turns the fixed OptionItem list into rows by mapping each subclass to a view type, inflating the
 * matching binding into a holder, then casting the item at that position back to the subclass the
 * holder binds. The casts hold only because getItemViewType and onCreateViewHolder agree: an
 * OptionCategory at position 0 yields type 1, so it gets a CategoryViewHolder and the cast
 * succeeds.
 */
package com.evtenix.shopper.android.ui.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtenix.shopper.android.databinding.ItemOptionActionBinding
import com.evtenix.shopper.android.databinding.ItemOptionCategoryBinding

class AppSettingsAdapter(val optionList: List<AppSettingsActivity.OptionItem>)
    : RecyclerView.Adapter<GenericOptionViewHolder>() {

    // View types: 1 = category header, 2 = option action
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericOptionViewHolder {
        // Only types 1 and 2 come from getItemViewType; any other value throws
        // IllegalStateException.
        return when(viewType) {
            1 -> CategoryViewHolder(
                ItemOptionCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            2 -> OptionViewHolder(
                ItemOptionActionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("View type not supported!")
        }
    }

    override fun getItemCount() = optionList.size

    override fun onBindViewHolder(holder: GenericOptionViewHolder, position: Int) {
        // A holder of neither subclass is left unbound.
        when(holder) {
            is CategoryViewHolder -> {
                holder.bind(optionList[position] as AppSettingsActivity.OptionItem.OptionCategory)
            }
            is OptionViewHolder -> {
                holder.bind(optionList[position] as AppSettingsActivity.OptionItem.Option)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(optionList[position]) {
            is AppSettingsActivity.OptionItem.OptionCategory -> 1
            is AppSettingsActivity.OptionItem.Option -> 2
        }
    }
}
