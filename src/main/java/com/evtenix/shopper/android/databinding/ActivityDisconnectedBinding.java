/*
 * Holds typed references to the views of the activity_disconnected layout, so callers reach them
 * as fields instead of repeated lookups. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or pass a root they already have straight to bind. bind
 * looks up each required view by ID in a fixed order and wraps three included sub-layouts in their
 * own binding objects. It then returns a fully populated instance, or throws naming the first ID
 * it could not find. All fields are final and set once in the private constructor, so an instance
 * never holds a missing view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityDisconnectedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the CoordinatorLayout type rather than
   * a plain View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button connectButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameMapContainer;

  /**
   * Binding of an included layout rather than a plain view, so its own children are reached
   * through this object's fields.
   */
  @NonNull
  public final LayoutStartLoadingBinding layoutLoadingDisconnected;

  @NonNull
  public final LayoutPlaceholderGenericBinding layoutPlaceholderDisconnected;

  @NonNull
  public final MapView mapDisconnected;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView statusBranchIcon;

  @NonNull
  public final TextView textViewBranch;

  @NonNull
  public final TextView textViewBranchAddress;

  @NonNull
  public final TextView textViewScheduleTitle;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final ViewShopperStatusBinding viewShopperStatus;

  private ActivityDisconnectedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull CardView cardView,
      @NonNull Button connectButton, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout footerLayout, @NonNull FrameLayout frameMapContainer,
      @NonNull LayoutStartLoadingBinding layoutLoadingDisconnected,
      @NonNull LayoutPlaceholderGenericBinding layoutPlaceholderDisconnected,
      @NonNull MapView mapDisconnected, @NonNull ProgressBar progressBarImage,
      @NonNull RecyclerView recyclerView, @NonNull ImageView statusBranchIcon,
      @NonNull TextView textViewBranch, @NonNull TextView textViewBranchAddress,
      @NonNull TextView textViewScheduleTitle, @NonNull TextView textViewTime,
      @NonNull Toolbar toolbarActionbar, @NonNull ViewShopperStatusBinding viewShopperStatus) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cardView = cardView;
    this.connectButton = connectButton;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.frameMapContainer = frameMapContainer;
    this.layoutLoadingDisconnected = layoutLoadingDisconnected;
    this.layoutPlaceholderDisconnected = layoutPlaceholderDisconnected;
    this.mapDisconnected = mapDisconnected;
    this.progressBarImage = progressBarImage;
    this.recyclerView = recyclerView;
    this.statusBranchIcon = statusBranchIcon;
    this.textViewBranch = textViewBranch;
    this.textViewBranchAddress = textViewBranchAddress;
    this.textViewScheduleTitle = textViewScheduleTitle;
    this.textViewTime = textViewTime;
    this.toolbarActionbar = toolbarActionbar;
    this.viewShopperStatus = viewShopperStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisconnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere, and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisconnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs. parent is still passed so the root's layout parameters
    // are built for that container.
    View root = inflater.inflate(R.layout.activity_disconnected, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; with attachToParent true and a null parent this
      // line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisconnectedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup below assigns id first and breaks out of this block on null, skipping the
    // return. The order of the checks decides which ID is reported when several are absent.
    missingId: {
      id = R.id.bottom_sheetLayout;
      // findViewById searches rootView and all of its descendants, so a view nested at any depth
      // is found.
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.connect_button;
      Button connectButton = rootView.findViewById(id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.layout_loading_disconnected;
      View layoutLoadingDisconnected = rootView.findViewById(id);
      if (layoutLoadingDisconnected == null) {
        break missingId;
      }
      // The included root is bound by that layout's own bind, which can throw for its own missing
      // children before the remaining lookups here run.
      LayoutStartLoadingBinding binding_layoutLoadingDisconnected = LayoutStartLoadingBinding.bind(layoutLoadingDisconnected);

      id = R.id.layout_placeholder_disconnected;
      View layoutPlaceholderDisconnected = rootView.findViewById(id);
      if (layoutPlaceholderDisconnected == null) {
        break missingId;
      }
      LayoutPlaceholderGenericBinding binding_layoutPlaceholderDisconnected = LayoutPlaceholderGenericBinding.bind(layoutPlaceholderDisconnected);

      id = R.id.map_disconnected;
      MapView mapDisconnected = rootView.findViewById(id);
      if (mapDisconnected == null) {
        break missingId;
      }

      id = R.id.progressBar_image;
      ProgressBar progressBarImage = rootView.findViewById(id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_branchIcon;
      ImageView statusBranchIcon = rootView.findViewById(id);
      if (statusBranchIcon == null) {
        break missingId;
      }

      id = R.id.textView_branch;
      TextView textViewBranch = rootView.findViewById(id);
      if (textViewBranch == null) {
        break missingId;
      }

      id = R.id.textView_branchAddress;
      TextView textViewBranchAddress = rootView.findViewById(id);
      if (textViewBranchAddress == null) {
        break missingId;
      }

      id = R.id.textView_scheduleTitle;
      TextView textViewScheduleTitle = rootView.findViewById(id);
      if (textViewScheduleTitle == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.view_shopper_status;
      View viewShopperStatus = rootView.findViewById(id);
      if (viewShopperStatus == null) {
        break missingId;
      }
      ViewShopperStatusBinding binding_viewShopperStatus = ViewShopperStatusBinding.bind(viewShopperStatus);

      // The cast requires the layout root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityDisconnectedBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          cardView, connectButton, fab, footerLayout, frameMapContainer,
          binding_layoutLoadingDisconnected, binding_layoutPlaceholderDisconnected, mapDisconnected,
          progressBarImage, recyclerView, statusBranchIcon, textViewBranch, textViewBranchAddress,
          textViewScheduleTitle, textViewTime, toolbarActionbar, binding_viewShopperStatus);
    }
    // Reached only through a break. Example: if bottom_sheetLayout is found but card_view is not,
    // id still holds R.id.card_view, and the message ends with that resource's full name as
    // getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
