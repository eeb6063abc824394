/*
 * Gives typed access to the views of the issue category screen, so callers use fields instead of
 * repeated id lookups. Both inflate overloads inflate R.layout.activity_issue_category and pass
 * the resulting root to bind. bind finds six children, wraps the two included sections in their
 * own binding objects, and hands everything to the private constructor. The fields are final and
 * set only once, so a binding always describes the view tree it was built from, and a freshly
 * inflated tree needs a new binding. getRoot returns the CoordinatorLayout root so it can be used
 * as a content view or attached elsewhere.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityIssueCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout containerIssueCategoryList;

  @NonNull
  public final RelativeLayout containerProgressBar;

  /**
   * Held as a nested binding rather than a View because the id marks an included layout, and that
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutPlaceholderGenericBinding layoutPlaceholderIssues;

  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RecyclerView recyclerViewIssueCategory;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityIssueCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout containerIssueCategoryList,
      @NonNull RelativeLayout containerProgressBar,
      @NonNull LayoutPlaceholderGenericBinding layoutPlaceholderIssues,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RecyclerView recyclerViewIssueCategory, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.containerIssueCategoryList = containerIssueCategoryList;
    this.containerProgressBar = containerProgressBar;
    this.layoutPlaceholderIssues = layoutPlaceholderIssues;
    this.progressBarContainer = progressBarContainer;
    this.recyclerViewIssueCategory = recyclerViewIssueCategory;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always gets false here, and any attaching is done by hand below, so the parent
    // still supplies layout params while the tree is built. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_issue_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below it. id always
    // holds the last id tried, so the message names the first view that was not found. Example: if
    // the progress bar container is absent, control leaves the block at that check with id equal
    // to R.id.container_progress_bar, and the later views are never searched.
    missingId: {
      id = R.id.container_issue_category_list;
      FrameLayout containerIssueCategoryList = rootView.findViewById(id);
      if (containerIssueCategoryList == null) {
        break missingId;
      }

      id = R.id.container_progress_bar;
      RelativeLayout containerProgressBar = rootView.findViewById(id);
      if (containerProgressBar == null) {
        break missingId;
      }

      id = R.id.layout_placeholder_issues;
      View layoutPlaceholderIssues = rootView.findViewById(id);
      if (layoutPlaceholderIssues == null) {
        break missingId;
      }
      // The nested bind runs only after the null check passes, and any exception it throws for its
      // own missing children propagates unchanged out of this method.
      LayoutPlaceholderGenericBinding binding_layoutPlaceholderIssues = LayoutPlaceholderGenericBinding.bind(layoutPlaceholderIssues);

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.recycler_view_issue_category;
      RecyclerView recyclerViewIssueCategory = rootView.findViewById(id);
      if (recyclerViewIssueCategory == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout. Any other root class fails here
      // with ClassCastException instead of the missing-id message.
      return new ActivityIssueCategoryBinding((CoordinatorLayout) rootView,
          containerIssueCategoryList, containerProgressBar, binding_layoutPlaceholderIssues,
          binding_progressBarContainer, recyclerViewIssueCategory, toolbarActionbar);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
