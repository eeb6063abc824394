/*
 * Extends the category adapter so that one list can mix categories and issues. View type ISSUE
 * gets an issue row wired to the issue listener, and every other view type gets a category row
 * wired to the category listener. Binding is inherited, so the holder built here must match the
 * cast made there.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.IssueCategoryItemRowBinding;
import com.evtenix.shopper.android.databinding.IssueItemRowBinding;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.IssueCategoryActivity;

public class IssueCategoryAdapter extends CategoryAdapter {

    protected final IssueCategoryActivity.OnClickIssueListener onClickIssueListener;

    public IssueCategoryAdapter(Context context, IssueCategoryActivity.OnClickCategoryListener onClickCategoryListener
            , IssueCategoryActivity.OnClickIssueListener onClickIssueListener) {
        super(context, onClickCategoryListener);
        this.onClickIssueListener = onClickIssueListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // viewType comes from the inherited getItemViewType, which is the ordinal of the element's
        // type.
        switch (viewType) {
            case ISSUE:
                return new IssueViewHolder(IssueItemRowBinding.inflate(inflater, parent, false), onClickIssueListener);
            default:
                return new CategoryViewHolder(IssueCategoryItemRowBinding.inflate(inflater), onClickCategoryListener);
        }
    }
}
