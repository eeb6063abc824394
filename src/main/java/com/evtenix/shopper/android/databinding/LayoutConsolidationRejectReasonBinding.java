/*
 * Ties the reject-reason dialog layout to typed fields: a ConstraintLayout root, a RecyclerView
 * for the reason list, and title and description TextViews. bind looks each child up by ID in the
 * order list, description, title. Any miss stops the search and throws with that ID's resource
 * name.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

/**
 * Holds only view references; any adapter or layout manager for rejectReasonList has to be set by
 * the caller after binding.
 */
public final class LayoutConsolidationRejectReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rejectReasonList;

  @NonNull
  public final TextView tvDialogDescription;

  @NonNull
  public final TextView tvDialogTitle;

  private LayoutConsolidationRejectReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rejectReasonList, @NonNull TextView tvDialogDescription,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.rejectReasonList = rejectReasonList;
    this.tvDialogDescription = tvDialogDescription;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConsolidationRejectReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConsolidationRejectReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for layout parameters but not attached; attaching happens
    // only through the explicit addView below.
    View root = inflater.inflate(R.layout.layout_consolidation_reject_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConsolidationRejectReasonBinding bind(@NonNull View rootView) {
    int id;
    // If reject_reason_list itself is missing, id still holds that list's ID when the block is
    // left, so the other two lookups never run.
    missingId: {
      id = R.id.reject_reason_list;
      RecyclerView rejectReasonList = rootView.findViewById(id);
      if (rejectReasonList == null) {
        break missingId;
      }

      id = R.id.tv_dialog_description;
      TextView tvDialogDescription = rootView.findViewById(id);
      if (tvDialogDescription == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new LayoutConsolidationRejectReasonBinding((ConstraintLayout) rootView,
          rejectReasonList, tvDialogDescription, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
