/*
 * Binds the views of the accept picking order screen, rooted in a CoordinatorLayout, to twenty-two
 * typed fields. These cover accept and reject buttons, a map with a pin marker, a bottom sheet, an
 * error panel, a change-branch button and several progress bars. inflate creates the layout and
 * passes its root to bind, which looks up each view by ID in a fixed order and throws a
 * NullPointerException naming the first one absent. One field, progressBarContainer, holds a
 * nested ProgressbarDefaultBinding rather than a view; it is built by handing the found container
 * view to that class's bind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.MyBottomSheetLayout;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityAcceptPickingOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final MyBottomSheetLayout bottomSheetLayout;

  @NonNull
  public final Button buttonChangeBranch;

  @NonNull
  public final Button buttonDismissDialog;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * A ConstraintLayout Barrier is a layout helper that positions other views and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier footerBarrier;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameLayoutMap;

  @NonNull
  public final ImageView imageViewBranch;

  @NonNull
  public final ImageView imageViewMarker;

  @NonNull
  public final RelativeLayout layoutError;

  @NonNull
  public final ConstraintLayout layoutTitle;

  /**
   * This is bound as a ConstraintLayout; any other view type under this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout linearLayoutPin;

  @NonNull
  public final MapView pickingMapView;

  /**
   * This holds a nested binding object, not a view. bind builds it from the container found under
   * progress_bar_container.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final ProgressBar progressBarLogo;

  @NonNull
  public final ProgressBar progressBarMap;

  @NonNull
  public final FloatingActionButton rejectButton;

  @NonNull
  public final TextView textMultiplier;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final View viewTriangle;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * succeeded.
   */
  private ActivityAcceptPickingOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button acceptButton, @NonNull MyBottomSheetLayout bottomSheetLayout,
      @NonNull Button buttonChangeBranch, @NonNull Button buttonDismissDialog,
      @NonNull FloatingActionButton fab, @NonNull Barrier footerBarrier,
      @NonNull LinearLayout footerLayout, @NonNull FrameLayout frameLayoutMap,
      @NonNull ImageView imageViewBranch, @NonNull ImageView imageViewMarker,
      @NonNull RelativeLayout layoutError, @NonNull ConstraintLayout layoutTitle,
      @NonNull ConstraintLayout linearLayoutPin, @NonNull MapView pickingMapView,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull ProgressBar progressBarLogo, @NonNull ProgressBar progressBarMap,
      @NonNull FloatingActionButton rejectButton, @NonNull TextView textMultiplier,
      @NonNull TextView textViewTitle, @NonNull Toolbar toolbarActionbar,
      @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonChangeBranch = buttonChangeBranch;
    this.buttonDismissDialog = buttonDismissDialog;
    this.fab = fab;
    this.footerBarrier = footerBarrier;
    this.footerLayout = footerLayout;
    this.frameLayoutMap = frameLayoutMap;
    this.imageViewBranch = imageViewBranch;
    this.imageViewMarker = imageViewMarker;
    this.layoutError = layoutError;
    this.layoutTitle = layoutTitle;
    this.linearLayoutPin = linearLayoutPin;
    this.pickingMapView = pickingMapView;
    this.progressBarContainer = progressBarContainer;
    this.progressBarLogo = progressBarLogo;
    this.progressBarMap = progressBarMap;
    this.rejectButton = rejectButton;
    this.textMultiplier = textMultiplier;
    this.textViewTitle = textViewTitle;
    this.toolbarActionbar = toolbarActionbar;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcceptPickingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcceptPickingOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_accept_picking_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the whole subtree under rootView, so a view nested at any depth is found as
   * long as its ID is present.
   */
  @NonNull
  public static ActivityAcceptPickingOrderBinding bind(@NonNull View rootView) {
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

      id = R.id.button_changeBranch;
      Button buttonChangeBranch = rootView.findViewById(id);
      if (buttonChangeBranch == null) {
        break missingId;
      }

      id = R.id.button_dismiss_dialog;
      Button buttonDismissDialog = rootView.findViewById(id);
      if (buttonDismissDialog == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footer_barrier;
      Barrier footerBarrier = rootView.findViewById(id);
      if (footerBarrier == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.frameLayout_map;
      FrameLayout frameLayoutMap = rootView.findViewById(id);
      if (frameLayoutMap == null) {
        break missingId;
      }

      id = R.id.imageView_branch;
      ImageView imageViewBranch = rootView.findViewById(id);
      if (imageViewBranch == null) {
        break missingId;
      }

      id = R.id.imageView_marker;
      ImageView imageViewMarker = rootView.findViewById(id);
      if (imageViewMarker == null) {
        break missingId;
      }

      id = R.id.layout_error;
      RelativeLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout_pin;
      ConstraintLayout linearLayoutPin = rootView.findViewById(id);
      if (linearLayoutPin == null) {
        break missingId;
      }

      id = R.id.picking_map_view;
      MapView pickingMapView = rootView.findViewById(id);
      if (pickingMapView == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      // The container is kept as a plain View because it is passed on to
      // ProgressbarDefaultBinding.bind instead of being stored.
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // If this nested bind throws, its exception escapes directly instead of going through the
      // missingId path, and the lookups after it never run.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.progressBar_logo;
      ProgressBar progressBarLogo = rootView.findViewById(id);
      if (progressBarLogo == null) {
        break missingId;
      }

      id = R.id.progressBar_map;
      ProgressBar progressBarMap = rootView.findViewById(id);
      if (progressBarMap == null) {
        break missingId;
      }

      id = R.id.reject_button;
      FloatingActionButton rejectButton = rootView.findViewById(id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R.id.text_multiplier;
      TextView textMultiplier = rootView.findViewById(id);
      if (textMultiplier == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The view must be the AndroidX Toolbar; a platform Toolbar with this ID throws
      // ClassCastException here.
      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.view_triangle;
      View viewTriangle = rootView.findViewById(id);
      if (viewTriangle == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw container view. The root cast
      // throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityAcceptPickingOrderBinding((CoordinatorLayout) rootView, acceptButton,
          bottomSheetLayout, buttonChangeBranch, buttonDismissDialog, fab, footerBarrier,
          footerLayout, frameLayoutMap, imageViewBranch, imageViewMarker, layoutError, layoutTitle,
          linearLayoutPin, pickingMapView, binding_progressBarContainer, progressBarLogo,
          progressBarMap, rejectButton, textMultiplier, textViewTitle, toolbarActionbar,
          viewTriangle);
    }
    // id still holds the ID whose lookup returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
