/*
 * Feeds issue-category rows to a RecyclerView from a synchronized list of CategoryElementModel
 * items, which setObjectList refills. Each item's type ordinal becomes its view type.
 * onCreateViewHolder here always builds a category row, while onBindViewHolder casts the holder
 * according to the item's type. IssueCategoryAdapter overrides creation to build issue rows as
 * well.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.IssueCategoryItemRowBinding;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.IssueCategoryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes that subclasses compare with getItemViewType, so they must equal the
     * ordinals of the element type enum for categories and issues.
     */
    protected static final int CATEGORY = 0;
    protected static final int ISSUE = 1;

    LayoutInflater inflater;
    /**
     * Collections.synchronizedList locks each single call, but a clear followed by addAll is still
     * two separate steps.
     */
    protected final List<CategoryElementModel> objects = Collections.synchronizedList(new ArrayList());
    protected final IssueCategoryActivity.OnClickCategoryListener onClickCategoryListener;

    public CategoryAdapter(Context context, IssueCategoryActivity.OnClickCategoryListener onClickCategoryListener) {
        this.inflater = LayoutInflater.from(context);
        this.onClickCategoryListener = onClickCategoryListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(IssueCategoryItemRowBinding.inflate(inflater, parent, false), onClickCategoryListener);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item whose type ordinal is 1 gets view type 1, which matches ISSUE.
        return objects.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryElementModel categoryElementModel = objects.get(position);
        switch (categoryElementModel.getType()) {
            case ISSUE:
                ((IssueViewHolder)viewHolder).bind(categoryElementModel);
                break;
            default:
                ((CategoryViewHolder)viewHolder).bind(categoryElementModel);
        }
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Clears the list, then copies in the elements of the given list, so later changes to the
     * caller's list do not appear here.
     */
    public void setObjectList(List<? extends CategoryElementModel> objectList) {
        objects.clear();
        objects.addAll(objectList);
    }
}
