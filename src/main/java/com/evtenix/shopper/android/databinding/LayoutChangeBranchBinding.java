/*
 * Binds the layout_change_branch layout, a CoordinatorLayout root, to fifteen typed fields. These
 * cover a map frame, pin and marker images, two progress bars, two floating action buttons, two
 * plain buttons, a footer, a title, a MyBottomSheetLayout and a plain view. bind resolves every
 * child by id in alphabetical field order and constructs the object only if all fifteen are
 * present; otherwise it throws, naming the first missing id. The inflate overloads inflate the
 * layout, optionally add it to a parent, and then call bind.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.MyBottomSheetLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutChangeBranchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button acceptButton;

  /**
   * Typed as the app's MyBottomSheetLayout class, so the view with id bottom_sheet_layout must be
   * that class or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final MyBottomSheetLayout bottomSheetLayout;

  @NonNull
  public final Button buttonChangeBranch;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameLayoutMap;

  @NonNull
  public final ImageView imageViewBranch;

  @NonNull
  public final ImageView imageViewMarker;

  /**
   * The view with id linearLayout_pin must be a RelativeLayout or a subclass, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayoutPin;

  @NonNull
  public final ImageView pickingMapView;

  @NonNull
  public final ProgressBar progressBarLogo;

  @NonNull
  public final ProgressBar progressBarMap;

  /**
   * rejectButton is a FloatingActionButton while acceptButton is a plain Button, so changing
   * either widget's class in the layout requires changing its declaration here as well.
   */
  @NonNull
  public final FloatingActionButton rejectButton;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Declared as plain View, so a widget of any class with id view_triangle satisfies the lookup;
   * only an absent id can make it fail.
   */
  @NonNull
  public final View viewTriangle;

  private LayoutChangeBranchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button acceptButton, @NonNull MyBottomSheetLayout bottomSheetLayout,
      @NonNull Button buttonChangeBranch, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout footerLayout, @NonNull FrameLayout frameLayoutMap,
      @NonNull ImageView imageViewBranch, @NonNull ImageView imageViewMarker,
      @NonNull RelativeLayout linearLayoutPin, @NonNull ImageView pickingMapView,
      @NonNull ProgressBar progressBarLogo, @NonNull ProgressBar progressBarMap,
      @NonNull FloatingActionButton rejectButton, @NonNull TextView textViewTitle,
      @NonNull View viewTriangle) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.bottomSheetLayout = bottomSheetLayout;
    this.buttonChangeBranch = buttonChangeBranch;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.frameLayoutMap = frameLayoutMap;
    this.imageViewBranch = imageViewBranch;
    this.imageViewMarker = imageViewMarker;
    this.linearLayoutPin = linearLayoutPin;
    this.pickingMapView = pickingMapView;
    this.progressBarLogo = progressBarLogo;
    this.progressBarMap = progressBarMap;
    this.rejectButton = rejectButton;
    this.textViewTitle = textViewTitle;
    this.viewTriangle = viewTriangle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Attaching, when requested, is a separate addView call that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_change_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeBranchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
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

      id = R.id.linearLayout_pin;
      RelativeLayout linearLayoutPin = rootView.findViewById(id);
      if (linearLayoutPin == null) {
        break missingId;
      }

      id = R.id.picking_map_view;
      ImageView pickingMapView = rootView.findViewById(id);
      if (pickingMapView == null) {
        break missingId;
      }

      id = R.id.progressBar_logo;
      ProgressBar progressBarLogo = rootView.findViewById(id);
      if (progressBarLogo == null) {
        break missingId;
      }

      // Example: if only progressBar_map were absent, the eleven lookups before it would succeed,
      // this break would fire, and the message would name progressBar_map.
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

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.view_triangle;
      View viewTriangle = rootView.findViewById(id);
      if (viewTriangle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout last, so a root of another class fails with
      // ClassCastException only after all fifteen lookups succeed. The two FloatingActionButton
      // arguments and the two ProgressBar arguments could be swapped without a compile error, so
      // their order must match the constructor.
      return new LayoutChangeBranchBinding((CoordinatorLayout) rootView, acceptButton,
          bottomSheetLayout, buttonChangeBranch, fab, footerLayout, frameLayoutMap, imageViewBranch,
          imageViewMarker, linearLayoutPin, pickingMapView, progressBarLogo, progressBarMap,
          rejectButton, textViewTitle, viewTriangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
