/*
 * Binds the activity_self_resolution layout: a CoordinatorLayout root with a toolbar, a header
 * text, a NestedScrollView, a RecyclerView of product issues, a no-products text, a cancel button
 * and an included progress layout. inflate builds the tree, and bind finds seven views by ID in
 * field order, wrapping the progress container in its own binding. The binding is created only
 * when all seven lookups succeed; the first missing view ends bind with an exception that names
 * it.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivitySelfResolutionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonCancel;

  /**
   * Binding of the included progress layout; its own views are reached through this object, not
   * through findViewById on the root.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RecyclerView recyclerViewProductIssues;

  @NonNull
  public final NestedScrollView scrollViewProductIssues;

  @NonNull
  public final TextView textViewHeader;

  /**
   * Looked up under the mixed-case ID textView_NoProductsFound, so the layout must use that exact
   * spelling.
   */
  @NonNull
  public final TextView textViewNoProductsFound;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivitySelfResolutionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonCancel, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RecyclerView recyclerViewProductIssues,
      @NonNull NestedScrollView scrollViewProductIssues, @NonNull TextView textViewHeader,
      @NonNull TextView textViewNoProductsFound, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.progressBarContainer = progressBarContainer;
    this.recyclerViewProductIssues = recyclerViewProductIssues;
    this.scrollViewProductIssues = scrollViewProductIssues;
    this.textViewHeader = textViewHeader;
    this.textViewNoProductsFound = textViewNoProductsFound;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching is done below by addView so that
    // the returned view stays the inflated root, and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_self_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfResolutionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup; breaking out leaves it at the ID of the first absent view and
    // skips the rest.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Runs only after the container is confirmed, so the included binding is given a real view.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.recyclerView_product_issues;
      RecyclerView recyclerViewProductIssues = rootView.findViewById(id);
      if (recyclerViewProductIssues == null) {
        break missingId;
      }

      id = R.id.scrollView_product_issues;
      NestedScrollView scrollViewProductIssues = rootView.findViewById(id);
      if (scrollViewProductIssues == null) {
        break missingId;
      }

      id = R.id.textView_header;
      TextView textViewHeader = rootView.findViewById(id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.textView_NoProductsFound;
      TextView textViewNoProductsFound = rootView.findViewById(id);
      if (textViewNoProductsFound == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast expects a CoordinatorLayout at the layout root.
      return new ActivitySelfResolutionBinding((CoordinatorLayout) rootView, buttonCancel,
          binding_progressBarContainer, recyclerViewProductIssues, scrollViewProductIssues,
          textViewHeader, textViewNoProductsFound, toolbarActionbar);
    }
    // With no cancel button, for example, the message becomes "Missing required view with ID:
    // <package>:id/button_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
