/*
 * Binds the activity_receipts layout: a CoordinatorLayout root holding a ListView, a Toolbar and
 * two sub-layouts, each exposed as its own binding object (ProgressbarDefaultBinding and
 * StepBarViewBinding). inflate produces the tree and bind resolves the four ids in a fixed order.
 * For the two sub-layouts, the found view is passed to that type's bind, so callers reach their
 * children through the nested holder. The first id that cannot be found ends the lookups and is
 * reported in a NullPointerException.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityReceiptsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested holder over the progress_bar_container subtree rather than the raw view.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final ListView receiptsList;

  /**
   * Built from the view with id stepsbar_Container. That resource id keeps its mixed case, so any
   * lookup of it must match that spelling exactly.
   */
  @NonNull
  public final StepBarViewBinding stepsbarContainer;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityReceiptsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressbarDefaultBinding progressBarContainer, @NonNull ListView receiptsList,
      @NonNull StepBarViewBinding stepsbarContainer, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
    this.receiptsList = receiptsList;
    this.stepsbarContainer = stepsbarContainer;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; adding to it is done by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_receipts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptsBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.progress_bar_container;
      // Looked up as a plain View since it is only used to build the nested
      // ProgressbarDefaultBinding on the next step.
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.receipts_list;
      ListView receiptsList = rootView.findViewById(id);
      if (receiptsList == null) {
        break missingId;
      }

      // If this view is missing, the progress bar binding above has already been built and is
      // discarded along with the throw.
      id = R.id.stepsbar_Container;
      View stepsbarContainer = rootView.findViewById(id);
      if (stepsbarContainer == null) {
        break missingId;
      }
      StepBarViewBinding binding_stepsbarContainer = StepBarViewBinding.bind(stepsbarContainer);

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; the nested bindings, not the raw sub-layout
      // views, are stored.
      return new ActivityReceiptsBinding((CoordinatorLayout) rootView, binding_progressBarContainer,
          receiptsList, binding_stepsbarContainer, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
