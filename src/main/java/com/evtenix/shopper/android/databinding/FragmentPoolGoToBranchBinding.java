/*
 * Collects the views of one map-and-branch layout into a single object of final fields, so a
 * caller reaches each widget without its own lookups. A caller either inflates the layout with one
 * of the two inflate methods, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up eighteen views by id under the root in a fixed order and stops at the
 * first one that is absent, throwing with that view's resource name. Only when every lookup
 * succeeds does it build the object, which holds view references and no other state.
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

public final class FragmentPoolGoToBranchBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to ConstraintLayout, so the layout's top element must be one,
   * and getRoot hands back this same instance.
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

  @NonNull
  public final View greyLine;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of every view it references in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView imageBranch;

  /**
   * A Google Maps MapView draws only after its owner forwards lifecycle calls such as onCreate and
   * onResume to it, and this class makes none of those calls.
   */
  @NonNull
  public final MapView mapPoolGoToBranch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button readyButton;

  @NonNull
  public final TextView textBranchAddress;

  @NonNull
  public final TextView textBranchName;

  @NonNull
  public final Button useMapsLayout;

  @NonNull
  public final Button useWazeLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private FragmentPoolGoToBranchBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull TextView bottomSheetSubtitle,
      @NonNull TextView bottomSheetTitle, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout footerLayout, @NonNull TextView footerSubtitle,
      @NonNull TextView footerTitle, @NonNull FrameLayout frameMapContainer,
      @NonNull View greyLine, @NonNull Group group, @NonNull ImageView imageBranch,
      @NonNull MapView mapPoolGoToBranch, @NonNull ProgressBar progressBar,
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
    this.mapPoolGoToBranch = mapPoolGoToBranch;
    this.progressBar = progressBar;
    this.readyButton = readyButton;
    this.textBranchAddress = textBranchAddress;
    this.textBranchName = textBranchName;
    this.useMapsLayout = useMapsLayout;
    this.useWazeLayout = useWazeLayout;
  }

  /**
   * Returns the root passed to bind, so it is the view to hand to a fragment or to add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater ignores the root's layout_ size attributes, and the caller must
   * add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentPoolGoToBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoolGoToBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater because with true it would return parent rather than the new
    // root, and bind needs the root; a non-null parent still supplies LayoutParams built from the
    // root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_pool_go_to_branch, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoolGoToBranchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw with id still holding the failed id. Because lookups run in this order, only the first
    // missing view is named: if fab and group were both absent, the message would name fab alone.
    missingId: {
      id = R.id.bottomSheetLayout;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so if the layout repeats an id, the first view found in that search is bound.
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_subtitle;
      TextView bottomSheetSubtitle = rootView.findViewById(id);
      if (bottomSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView bottomSheetTitle = rootView.findViewById(id);
      if (bottomSheetTitle == null) {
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

      id = R.id.footer_subtitle;
      TextView footerSubtitle = rootView.findViewById(id);
      if (footerSubtitle == null) {
        break missingId;
      }

      id = R.id.footer_title;
      TextView footerTitle = rootView.findViewById(id);
      if (footerTitle == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.grey_line;
      View greyLine = rootView.findViewById(id);
      if (greyLine == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image_branch;
      ImageView imageBranch = rootView.findViewById(id);
      if (imageBranch == null) {
        break missingId;
      }

      id = R.id.map_pool_go_to_branch;
      MapView mapPoolGoToBranch = rootView.findViewById(id);
      if (mapPoolGoToBranch == null) {
        break missingId;
      }

      id = io.intercom.android.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ready_button;
      Button readyButton = rootView.findViewById(id);
      if (readyButton == null) {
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

      id = R.id.use_maps_layout;
      Button useMapsLayout = rootView.findViewById(id);
      if (useMapsLayout == null) {
        break missingId;
      }

      id = R.id.use_waze_layout;
      Button useWazeLayout = rootView.findViewById(id);
      if (useWazeLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type passes every lookup
      // and then fails here with ClassCastException instead of the missing-view message.
      return new FragmentPoolGoToBranchBinding((ConstraintLayout) rootView, bottomSheetLayout,
          bottomSheetSubtitle, bottomSheetTitle, fab, footerLayout, footerSubtitle, footerTitle,
          frameMapContainer, greyLine, group, imageBranch, mapPoolGoToBranch, progressBar,
          readyButton, textBranchAddress, textBranchName, useMapsLayout, useWazeLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; an
    // id these resources do not know makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so nothing forces a caller to handle a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
