/*
 * Binds one category row: it shows the category label and forwards clicks on the row layout to the
 * category listener given at construction.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.IssueCategoryItemRowBinding;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.IssueCategoryActivity;
import com.evtenix.shopper.android.utils.ViewExtKt;

public class CategoryViewHolder extends RecyclerView.ViewHolder {
    private IssueCategoryItemRowBinding binding;
    private final IssueCategoryActivity.OnClickCategoryListener onClickCategoryListener;

    CategoryViewHolder(IssueCategoryItemRowBinding binding,
                       IssueCategoryActivity.OnClickCategoryListener onClickCategoryListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.onClickCategoryListener = onClickCategoryListener;
    }

    public void bind(CategoryElementModel categoryElementModel) {
        // The element's payload must be a CategoryModel, or this cast fails.
        CategoryModel category = (CategoryModel) categoryElementModel.getObject();

        binding.textViewCategoryName.setText(category.getLabel());

        // Each bind sets a new listener that captures this row's category, so a recycled row
        // reports the item it was last bound to. The lambda returns null because the listener type
        // it is passed as expects a return value.
        ViewExtKt.setSafeOnClickListener(binding.linearLayoutIssueCategory, 1000, v -> {
            onClickCategoryListener.onCategoryClick(category);
            return null;
        });
    }
}
