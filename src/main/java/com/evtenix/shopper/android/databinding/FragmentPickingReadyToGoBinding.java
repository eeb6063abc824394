/*
 * Holds typed references to the views of a layout rooted at a ConstraintLayout. These include a
 * MapView inside a frame, a bottom sheet with title and subtitle, a floating action button, a
 * footer with two texts, a branch image with name and address texts, three buttons, a progress
 * bar, a plain divider view and a ConstraintLayout Group. inflate creates the view tree and bind
 * resolves each id in turn. bind returns an instance only when all eighteen views are found, and
 * otherwise throws for the first one missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentPickingReadyToGoBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind and returned by getRoot; it is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final TextView bottomSheetSubtitle;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView footerSubtitle;

  @NonNull
  public final TextView footerTitle;

  @NonNull
  public final FrameLayout frameMapContainer;

  /**
   * Kept as a plain View because bind does not cast it, so any widget type under grey_line is
   * accepted.
   */
  @NonNull
  public final View greyLine;

  /**
   * A ConstraintLayout Group holds no child views of its own. Its visibility and elevation are
   * applied to the views it references in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageBranch;

  /**
   * Only the reference is held here. A MapView needs its lifecycle calls forwarded by whoever owns
   * the binding, and this class makes none of those calls.
   */
  @NonNull
  public final MapView mapPickingReadyToGo;

  /**
   * Found through the same library-sourced id as in other bindings of this package, not through
   * the app's R class.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button readyButton;

  @NonNull
  public final TextView textBranchAddress;

  @NonNull
  public final TextView textBranchName;

  /**
   * A Button despite the Layout suffix, because bind casts this lookup to Button; the same holds
   * for useWazeLayout.
   */
  @NonNull
  public final Button useMapsLayout;

  @NonNull
  public final Button useWazeLayout;

  /**
   * Parameter order matches both the field order and the lookup order in bind. Only bind calls
   * this constructor, after every view has been found.
   */
  private FragmentPickingReadyToGoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull TextView bottomSheetSubtitle,
      @NonNull TextView bottomSheetTitle, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerSubtitle,
      @NonNull TextView footerTitle, @NonNull FrameLayout frameMapContainer,
      @NonNull View greyLine, @NonNull Group group, @NonNull ImageView imageBranch,
      @NonNull MapView mapPickingReadyToGo, @NonNull ProgressBar progressBar,
      @NonNull Button readyButton, @NonNull TextView textBranchAddress,
      @NonNull TextView textBranchName, @NonNull Button useMapsLayout,
      @NonNull Button useWazeLayout) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetSubtitle = bottomSheetSubtitle;
    this.bottomSheetTitle = bottomSheetTitle;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.footerSubtitle = footerSubtitle;
    this.footerTitle = footerTitle;
    this.frameMapContainer = frameMapContainer;
    this.greyLine = greyLine;
    this.group = group;
    this.imageBranch = imageBranch;
    this.mapPickingReadyToGo = mapPickingReadyToGo;
    this.progressBar = progressBar;
    this.readyButton = readyButton;
    this.textBranchAddress = textBranchAddress;
    this.textBranchName = textBranchName;
    this.useMapsLayout = useMapsLayout;
    this.useWazeLayout = useWazeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickingReadyToGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickingReadyToGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The view joins parent through addView
    // below, and only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_picking_ready_to_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickingReadyToGoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_sheet_layout;
      BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_subtitle;
      TextView bottomSheetSubtitle = (TextView) rootView.findViewById(id);
      if (bottomSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = (TextView) rootView.findViewById(id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_subtitle;
      TextView footerSubtitle = (TextView) rootView.findViewById(id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = (TextView) rootView.findViewById(id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = (FrameLayout) rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.grey_line;
      // No cast here, unlike the other lookups, so this step can fail only by returning null.
      View greyLine = rootView.findViewById(id);
      if (greyLine == null) {
        break missingId;
      }

      id = R.id.group;
      // The cast is to the ConstraintLayout helper type, which is also what the Group field
      // expects.
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image_branch;
      ImageView imageBranch = (ImageView) rootView.findViewById(id);
      if (imageBranch == null) {
        break missingId;
      }

      id = R.id.map_picking_ready_to_go;
      MapView mapPickingReadyToGo = (MapView) rootView.findViewById(id);
      if (mapPickingReadyToGo == null) {
        break missingId;
      }

      // This id is read from a library's R class. A layout that gives its progress bar an
      // app-defined id instead would stop bind at this step.
      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ready_button;
      Button readyButton = (Button) rootView.findViewById(id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.text_branch_address;
      TextView textBranchAddress = (TextView) rootView.findViewById(id);
      if (textBranchAddress == null) {
        break missingId;
      }

      id = R.id.text_branch_name;
      TextView textBranchName = (TextView) rootView.findViewById(id);
      if (textBranchName == null) {
        break missingId;
      }

      id = R.id.use_maps_layout;
      Button useMapsLayout = (Button) rootView.findViewById(id);
      if (useMapsLayout == null) {
        break missingId;
      }

      id = R.id.use_waze_layout;
      Button useWazeLayout = (Button) rootView.findViewById(id);
      if (useWazeLayout == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeeded. The cast of rootView to
      // ConstraintLayout throws ClassCastException if the layout's root is of another type.
      return new FragmentPickingReadyToGoBinding((ConstraintLayout) rootView, bottomSheetLayout,
          bottomSheetSubtitle, bottomSheetTitle, fab, footerLayout, footerSubtitle, footerTitle,
          frameMapContainer, greyLine, group, imageBranch, mapPickingReadyToGo, progressBar,
          readyButton, textBranchAddress, textBranchName, useMapsLayout, useWazeLayout);
    }
    // id still holds the value from the failed lookup. For example, if fab is missing, id equals
    // R.id.fab and the message names it, whatever else after it is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
