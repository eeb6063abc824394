/*
 * Binds the finish-delivering-order layout, rooted in a CoordinatorLayout, to typed references for
 * fourteen of its views. Either inflate overload builds the tree from
 * R.layout.activity_finish_delivering_order and passes it to bind, and bind can also take a tree
 * that is already inflated. bind looks up each view by id in a fixed order and either returns a
 * fully populated binding or throws, so no public field is ever null. The progress bar area is
 * held as a nested ProgressbarDefaultBinding rather than as a plain view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityFinishDeliveringOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Button finishTheTripButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final Button manageSamplingButton;

  @NonNull
  public final LinearLayout manageSamplingLayout;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final TextView nextText;

  /**
   * Holds the binding of the included progress bar layout rather than the view itself, so its
   * inner views are reached through this object's members.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RelativeLayout relativeLayoutContinue;

  @NonNull
  public final Toolbar toolbarActionbar;

  @NonNull
  public final Button verifyIdentityButton;

  @NonNull
  public final LinearLayout verifyIdentityLayout;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private ActivityFinishDeliveringOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull FrameLayout container,
      @NonNull FloatingActionButton fab, @NonNull Button finishTheTripButton,
      @NonNull LinearLayout footerLayout, @NonNull Button manageSamplingButton,
      @NonNull LinearLayout manageSamplingLayout, @NonNull ImageView nextArrow,
      @NonNull TextView nextText, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RelativeLayout relativeLayoutContinue, @NonNull Toolbar toolbarActionbar,
      @NonNull Button verifyIdentityButton, @NonNull LinearLayout verifyIdentityLayout) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.container = container;
    this.fab = fab;
    this.finishTheTripButton = finishTheTripButton;
    this.footerLayout = footerLayout;
    this.manageSamplingButton = manageSamplingButton;
    this.manageSamplingLayout = manageSamplingLayout;
    this.nextArrow = nextArrow;
    this.nextText = nextText;
    this.progressBarContainer = progressBarContainer;
    this.relativeLayoutContinue = relativeLayoutContinue;
    this.toolbarActionbar = toolbarActionbar;
    this.verifyIdentityButton = verifyIdentityButton;
    this.verifyIdentityLayout = verifyIdentityLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishDeliveringOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false; the caller must
    // place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishDeliveringOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // inflated root, and bind must search from the layout's own root; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_finish_delivering_order, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishDeliveringOrderBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Each step stores its id before searching, so after a break id names the missing view, and
    // only the first missing one is reported. For example, if fab is absent, bottomSheetLayout and
    // container are found, id is R.id.fab at the break, and the later views are never searched.
    missingId: {
      id = R.id.bottomSheetLayout;
      BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.finish_the_trip_button;
      Button finishTheTripButton = (Button) rootView.findViewById(id);
      if (finishTheTripButton == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.manage_sampling_button;
      Button manageSamplingButton = (Button) rootView.findViewById(id);
      if (manageSamplingButton == null) {
        break missingId;
      }

      id = R.id.manage_sampling_layout;
      LinearLayout manageSamplingLayout = (LinearLayout) rootView.findViewById(id);
      if (manageSamplingLayout == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = (ImageView) rootView.findViewById(id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = (TextView) rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      // Looked up as a plain View because the nested binding below decides its structure.
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; any
      // exception it throws propagates directly instead of through this method's message.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.relativeLayout_continue;
      RelativeLayout relativeLayoutContinue = (RelativeLayout) rootView.findViewById(id);
      if (relativeLayoutContinue == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.verify_identity_button;
      Button verifyIdentityButton = (Button) rootView.findViewById(id);
      if (verifyIdentityButton == null) {
        break missingId;
      }

      id = R.id.verify_identity_layout;
      LinearLayout verifyIdentityLayout = (LinearLayout) rootView.findViewById(id);
      if (verifyIdentityLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityFinishDeliveringOrderBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          container, fab, finishTheTripButton, footerLayout, manageSamplingButton,
          manageSamplingLayout, nextArrow, nextText, binding_progressBarContainer,
          relativeLayoutContinue, toolbarActionbar, verifyIdentityButton, verifyIdentityLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its declared resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get either a complete binding or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
