/*
 * Binds a payment-step row: a ConstraintLayout root with seven children, which are four TextViews,
 * an ImageView and two plain Views. inflate creates the row and hands it to bind. bind resolves
 * each child by id in declaration order and stops at the first gap, so the private constructor
 * only ever receives non-null views.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemPaymentStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView instructionTextView;

  @NonNull
  public final ImageView ivLoyaltyIcon;

  /**
   * Held as a plain View, so only View members such as setVisibility can be reached without a
   * cast.
   */
  @NonNull
  public final View lineBottomView;

  @NonNull
  public final View lineTopView;

  @NonNull
  public final TextView stepNumberTextView;

  @NonNull
  public final TextView tvMembershipNumber;

  @NonNull
  public final TextView tvShowScanData;

  private ItemPaymentStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView instructionTextView, @NonNull ImageView ivLoyaltyIcon,
      @NonNull View lineBottomView, @NonNull View lineTopView,
      @NonNull TextView stepNumberTextView, @NonNull TextView tvMembershipNumber,
      @NonNull TextView tvShowScanData) {
    this.rootView = rootView;
    this.instructionTextView = instructionTextView;
    this.ivLoyaltyIcon = ivLoyaltyIcon;
    this.lineBottomView = lineBottomView;
    this.lineTopView = lineTopView;
    this.stepNumberTextView = stepNumberTextView;
    this.tvMembershipNumber = tvMembershipNumber;
    this.tvShowScanData = tvShowScanData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payment_step, parent, false);
    if (attachToParent) {
      // Adding the root explicitly keeps inflate returning the row itself; passing true to the
      // inflater instead would make it return the parent rather than the row.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentStepBinding bind(@NonNull View rootView) {
    // Each lookup records the id of the first missing view before leaving the block.
    int id;
    // The order of the checks decides which id is reported when several are absent. For example,
    // with both lineBottomView and tv_show_scan_data missing, the block is left at lineBottomView
    // and the later lookups never run.
    missingId: {
      // findViewById searches rootView and its descendants, so these ids only need to be unique
      // within this row, not across the whole screen.
      TextView instructionTextView = rootView.findViewById(R.id.instructionTextView);
      if (instructionTextView == null) {
        id = R.id.instructionTextView;
        break missingId;
      }
      ImageView ivLoyaltyIcon = rootView.findViewById(R.id.iv_loyalty_icon);
      if (ivLoyaltyIcon == null) {
        id = R.id.iv_loyalty_icon;
        break missingId;
      }
      View lineBottomView = rootView.findViewById(R.id.lineBottomView);
      if (lineBottomView == null) {
        id = R.id.lineBottomView;
        break missingId;
      }
      View lineTopView = rootView.findViewById(R.id.lineTopView);
      if (lineTopView == null) {
        id = R.id.lineTopView;
        break missingId;
      }
      TextView stepNumberTextView = rootView.findViewById(R.id.stepNumberTextView);
      if (stepNumberTextView == null) {
        id = R.id.stepNumberTextView;
        break missingId;
      }
      TextView tvMembershipNumber = rootView.findViewById(R.id.tv_membership_number);
      if (tvMembershipNumber == null) {
        id = R.id.tv_membership_number;
        break missingId;
      }
      TextView tvShowScanData = rootView.findViewById(R.id.tv_show_scan_data);
      if (tvShowScanData == null) {
        id = R.id.tv_show_scan_data;
        break missingId;
      }
      return new ItemPaymentStepBinding((ConstraintLayout) rootView, instructionTextView,
          ivLoyaltyIcon, lineBottomView, lineTopView, stepNumberTextView, tvMembershipNumber,
          tvShowScanData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
