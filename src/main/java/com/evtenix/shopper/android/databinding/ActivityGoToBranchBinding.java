/*
 * Binds the go-to-branch layout, rooted in a CoordinatorLayout, to typed references for eleven of
 * its views, among them a bottom sheet, a floating action button, a ready button and the branch
 * and street text views. Either inflate overload builds the tree from
 * R.layout.activity_go_to_branch and passes it to bind, and bind can also be called on a tree that
 * is already inflated. bind searches the ids in a fixed order and returns only when every view is
 * present; otherwise it throws, so no public field is ever null.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGoToBranchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  /**
   * Typed as CardView, so bind's cast fails with ClassCastException if the view under this id is
   * of another class.
   */
  @NonNull
  public final CardView cardViewWaze;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final Button readyButton;

  @NonNull
  public final TextView textViewBranchDistance;

  @NonNull
  public final TextView textViewBranchNext;

  @NonNull
  public final TextView textViewBranchTitle;

  @NonNull
  public final TextView textViewWazeStreet;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityGoToBranchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull CardView cardViewWaze,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout footerLayout,
      @NonNull ImageView imageViewLogo, @NonNull Button readyButton,
      @NonNull TextView textViewBranchDistance, @NonNull TextView textViewBranchNext,
      @NonNull TextView textViewBranchTitle, @NonNull TextView textViewWazeStreet,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.cardViewWaze = cardViewWaze;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.imageViewLogo = imageViewLogo;
    this.readyButton = readyButton;
    this.textViewBranchDistance = textViewBranchDistance;
    this.textViewBranchNext = textViewBranchNext;
    this.textViewBranchTitle = textViewBranchTitle;
    this.textViewWazeStreet = textViewWazeStreet;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoToBranchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoToBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, since true would make LayoutInflater return the
    // parent and bind would search from the wrong root; attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_go_to_branch, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoToBranchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step records the id before searching, so a break leaves id pointing at the missing
    // view. For example, if readyButton is absent, the first five lookups succeed, id equals
    // R.id.ready_button at the break, and the text views and the toolbar are never searched.
    missingId: {
      id = R.id.bottomSheetLayout;
      BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.cardView_waze;
      CardView cardViewWaze = (CardView) rootView.findViewById(id);
      if (cardViewWaze == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.imageView_logo;
      ImageView imageViewLogo = (ImageView) rootView.findViewById(id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.ready_button;
      Button readyButton = (Button) rootView.findViewById(id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.textView_branchDistance;
      TextView textViewBranchDistance = (TextView) rootView.findViewById(id);
      if (textViewBranchDistance == null) {
        break missingId;
      }

      id = R.id.textView_branchNext;
      TextView textViewBranchNext = (TextView) rootView.findViewById(id);
      if (textViewBranchNext == null) {
        break missingId;
      }

      id = R.id.textView_branchTitle;
      TextView textViewBranchTitle = (TextView) rootView.findViewById(id);
      if (textViewBranchTitle == null) {
        break missingId;
      }

      id = R.id.textView_wazeStreet;
      TextView textViewWazeStreet = (TextView) rootView.findViewById(id);
      if (textViewWazeStreet == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast needs the layout's top view
      // to be a CoordinatorLayout.
      return new ActivityGoToBranchBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          cardViewWaze, fab, footerLayout, imageViewLogo, readyButton, textViewBranchDistance,
          textViewBranchNext, textViewBranchTitle, textViewWazeStreet, toolbarActionbar);
    }
    // getResourceName converts the numeric id to its resource name, so the message shows the id as
    // declared in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
