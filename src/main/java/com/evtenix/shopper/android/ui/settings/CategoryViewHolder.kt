/*
 * Shows a section header row by writing the category's label into its text view.
 */
package com.evtenix.shopper.android.ui.settings

import com.evtenix.shopper.android.databinding.ItemOptionCategoryBinding

class CategoryViewHolder(private val viewBinding: ItemOptionCategoryBinding)
    : GenericOptionViewHolder(viewBinding) {
    fun bind(category: AppSettingsActivity.OptionItem.OptionCategory) {
        viewBinding.tvOptionCategory.text = category.label
    }
}
