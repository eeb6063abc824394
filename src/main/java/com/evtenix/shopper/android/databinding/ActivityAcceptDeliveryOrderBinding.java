/*
 * Binds the views of the accept delivery order screen, rooted in a CoordinatorLayout, to sixteen
 * typed fields: accept and reject buttons, a map view, a bottom sheet, branch details and help and
 * multiplier texts. inflate creates the layout and hands its root to bind. bind looks up each view
 * by ID in a fixed order and stops at the first one that is absent, reporting its resource name in
 * a NullPointerException. When several views are absent, only the first in that order is reported.
 * The binding holds no state beyond these final references.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.MyBottomSheetLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAcceptDeliveryOrderBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object bind received, cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final MyBottomSheetLayout bottomSheetLayout;

  @NonNull
  public final View divMultiplier;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageBranch;

  @NonNull
  public final ConstraintLayout layoutBranchInfo;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final MapView mapAcceptDelivery;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FloatingActionButton rejectButton;

  @NonNull
  public final TextView textBranchAddress;

  @NonNull
  public final TextView textBranchName;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final TextView tvDeliveryOrderHelp;

  @NonNull
  public final TextView tvMultiplier;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ActivityAcceptDeliveryOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button acceptButton, @NonNull MyBottomSheetLayout bottomSheetLayout,
      @NonNull View divMultiplier, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout footerLayout, @NonNull ImageView imageBranch,
      @NonNull ConstraintLayout layoutBranchInfo, @NonNull ConstraintLayout layoutTitle,
      @NonNull MapView mapAcceptDelivery, @NonNull ProgressBar progressBar,
      @NonNull FloatingActionButton rejectButton, @NonNull TextView textBranchAddress,
      @NonNull TextView textBranchName, @NonNull Toolbar toolbarActionbar,
      @NonNull TextView tvDeliveryOrderHelp, @NonNull TextView tvMultiplier) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.bottomSheetLayout = bottomSheetLayout;
    this.divMultiplier = divMultiplier;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.imageBranch = imageBranch;
    this.layoutBranchInfo = layoutBranchInfo;
    this.layoutTitle = layoutTitle;
    this.mapAcceptDelivery = mapAcceptDelivery;
    this.progressBar = progressBar;
    this.rejectButton = rejectButton;
    this.textBranchAddress = textBranchAddress;
    this.textBranchName = textBranchName;
    this.toolbarActionbar = toolbarActionbar;
    this.tvDeliveryOrderHelp = tvDeliveryOrderHelp;
    this.tvMultiplier = tvMultiplier;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptDeliveryOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so parent must be non-null when
    // attachToParent is true; a given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_accept_delivery_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so a view counts as present at any
   * depth. If an ID appears twice, the first match found is bound.
   */
  @NonNull
  public static ActivityAcceptDeliveryOrderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.accept_button;
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      MyBottomSheetLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      // This is bound as a plain View, so a view of any type with this ID passes.
      id = R.id.div_multiplier;
      View divMultiplier = rootView.findViewById(id);
      if (divMultiplier == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.image_branch;
      ImageView imageBranch = rootView.findViewById(id);
      if (imageBranch == null) {
        break missingId;
      }

      id = R.id.layout_branch_info;
      ConstraintLayout layoutBranchInfo = rootView.findViewById(id);
      if (layoutBranchInfo == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.map_accept_delivery;
      MapView mapAcceptDelivery = rootView.findViewById(id);
      if (mapAcceptDelivery == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reject_button;
      FloatingActionButton rejectButton = rootView.findViewById(id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.text_branch_address;
      TextView textBranchAddress = rootView.findViewById(id);
      if (textBranchAddress == null) {
        break missingId;
      }

      id = R.id.text_branch_name;
      TextView textBranchName = rootView.findViewById(id);
      if (textBranchName == null) {
        break missingId;
      }

      // The view must be the AndroidX Toolbar; a platform android.widget.Toolbar with this ID
      // throws ClassCastException on this assignment.
      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.tv_delivery_order_help;
      TextView tvDeliveryOrderHelp = rootView.findViewById(id);
      if (tvDeliveryOrderHelp == null) {
        break missingId;
      }

      id = R.id.tv_multiplier;
      TextView tvMultiplier = rootView.findViewById(id);
      if (tvMultiplier == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a CoordinatorLayout, even
      // when every child was found.
      return new ActivityAcceptDeliveryOrderBinding((CoordinatorLayout) rootView, acceptButton,
          bottomSheetLayout, divMultiplier, fab, footerLayout, imageBranch, layoutBranchInfo,
          layoutTitle, mapAcceptDelivery, progressBar, rejectButton, textBranchAddress,
          textBranchName, toolbarActionbar, tvDeliveryOrderHelp, tvMultiplier);
    }
    // Every value id can hold here comes from R.id, so getResourceName resolves it to a name such
    // as the package-qualified form of the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
