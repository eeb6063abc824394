/*
 * Binds the activity_verify_identity layout to ten typed fields and fails fast when any required
 * id is absent. Either inflate overload funnels into bind, which checks each id in a fixed order
 * and wraps the progress_bar_container view in a ProgressbarDefaultBinding. It builds the instance
 * through the private constructor only after all ten checks pass. The id variable tracks the
 * current lookup, so the thrown message names the first missing view.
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

/**
 * Fields are final and set once, so an instance stays bound to the single view tree given to bind.
 */
public final class ActivityVerifyIdentityBinding implements ViewBinding {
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
  public final ImageView nextArrow;

  @NonNull
  public final TextView nextText;

  /**
   * Stores the nested binding for progress_bar_container rather than the container view.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RelativeLayout relativeLayoutContinue;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Private: instances come only from bind, after every argument has passed its null check.
   */
  private ActivityVerifyIdentityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull FrameLayout container,
      @NonNull FloatingActionButton fab, @NonNull Button finishTheTripButton,
      @NonNull LinearLayout footerLayout, @NonNull ImageView nextArrow, @NonNull TextView nextText,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RelativeLayout relativeLayoutContinue, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.container = container;
    this.fab = fab;
    this.finishTheTripButton = finishTheTripButton;
    this.footerLayout = footerLayout;
    this.nextArrow = nextArrow;
    this.nextText = nextText;
    this.progressBarContainer = progressBarContainer;
    this.relativeLayoutContinue = relativeLayoutContinue;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call returns the inflated root; passing true would return
    // the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_verify_identity, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyIdentityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out of this block with id still set to the view being sought. For
    // example, if next_text is missing, the six ids before it were found and id holds
    // R.id.next_text.
    missingId: {
      id = R.id.bottom_sheet_layout;
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.finish_the_trip_button;
      Button finishTheTripButton = rootView.findViewById(id);
      if (finishTheTripButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = rootView.findViewById(id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.relativeLayout_continue;
      RelativeLayout relativeLayoutContinue = rootView.findViewById(id);
      if (relativeLayoutContinue == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast to succeed.
      return new ActivityVerifyIdentityBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          container, fab, finishTheTripButton, footerLayout, nextArrow, nextText,
          binding_progressBarContainer, relativeLayoutContinue, toolbarActionbar);
    }
    // getResourceName gives the package:type/entry name for the failing id, which is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
