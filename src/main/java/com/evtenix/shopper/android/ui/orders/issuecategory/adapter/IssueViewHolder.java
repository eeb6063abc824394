/*
 * Binds one issue row: it sets the issue label and passes clicks on the row layout to the issue
 * listener supplied by the adapter.
 */
package com.evtenix.shopper.android.ui.orders.issuecategory.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.shopper.android.databinding.IssueItemRowBinding;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.CategoryElementModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.model.IssueModel;
import com.evtenix.shopper.android.ui.orders.issuecategory.view.IssueCategoryActivity;

public class IssueViewHolder extends RecyclerView.ViewHolder {
    private IssueItemRowBinding binding;
    private final IssueCategoryActivity.OnClickIssueListener onClickIssueListener;

    IssueViewHolder(IssueItemRowBinding binding, IssueCategoryActivity.OnClickIssueListener onClickIssueListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.onClickIssueListener = onClickIssueListener;
    }

    public void bind(CategoryElementModel categoryElementModel) {
        // Final so that the click handler can capture it. The element's payload must be an
        // IssueModel, or the cast fails.
        final IssueModel issue = (IssueModel) categoryElementModel.getObject();

        binding.textViewIssueName.setText(issue.getLabel());

        // Replaces any earlier listener on the row, so after recycling a tap reports only the
        // issue from the latest bind.
        binding.linearLayoutIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickIssueListener.onIssueClick(issue);

            }
        });
    }



}
