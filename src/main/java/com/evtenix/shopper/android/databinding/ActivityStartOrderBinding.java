/*
 * Gives typed access to the views of the activity_start_order layout. The inflate overloads
 * inflate that layout and pass its root to bind, which looks up seven ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. When all are present, bind
 * casts the root to CoordinatorLayout and passes the views to the private constructor, which
 * stores them in final fields along with a nested ProgressbarDefaultBinding for
 * progress_bar_container.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityStartOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Only bind calls this, and only after every lookup succeeded. Arguments are positional, so
   * their order must match the call in bind.
   */
  private ActivityStartOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull FrameLayout container,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout footerLayout,
      @NonNull ProgressbarDefaultBinding progressBarContainer, @NonNull Button startButton,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.container = container;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.progressBarContainer = progressBarContainer;
    this.startButton = startButton;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies LayoutParams; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_start_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bottom_sheet_layout;
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet_layout);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = rootView.findViewById(R.id.footerLayout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      // Looked up as a plain View and null-checked before ProgressbarDefaultBinding.bind wraps it,
      // so the stored field is a nested binding.
      View progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
      if (progressBarContainer == null) {
        break missingId;
      }
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.start_button;
      Button startButton = rootView.findViewById(R.id.start_button);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CoordinatorLayout;
      // it runs only after all seven lookups succeed.
      return new ActivityStartOrderBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          container, fab, footerLayout, binding_progressBarContainer, startButton, toolbarActionbar);
    }
    // Resolves the numeric id of the first missing view into its resource name, such as one ending
    // in id/container, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
