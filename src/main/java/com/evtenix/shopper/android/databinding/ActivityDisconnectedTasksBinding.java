/*
 * Binds the activity_disconnected_tasks layout. It finds the task group container, refresh layout,
 * task RecyclerView, empty-list text and toolbar by ID, wraps the included progress bar layout in
 * its own binding, and exposes all of them as final non-null fields. Both inflate overloads end in
 * bind, which either builds the instance or throws naming the first required ID not found.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityDisconnectedTasksBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutTaskGroupList;

  /**
   * Wrapper for an included layout; reach its inner views through this binding, not through
   * findViewById on the root.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerViewTasks;

  @NonNull
  public final TextView textViewEmptyList;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityDisconnectedTasksBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout linearLayoutTaskGroupList,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull RecyclerView recyclerViewTasks,
      @NonNull TextView textViewEmptyList, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.linearLayoutTaskGroupList = linearLayoutTaskGroupList;
    this.progressBarContainer = progressBarContainer;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerViewTasks = recyclerViewTasks;
    this.textViewEmptyList = textViewEmptyList;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisconnectedTasksBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisconnectedTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the layout's root, so bind
    // receives it instead of the container.
    View root = inflater.inflate(R.layout.activity_disconnected_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisconnectedTasksBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break jumps past the return to the error below, with id left at the
    // failed lookup's ID.
    missingId: {
      id = R.id.linearLayout_taskGroupList;
      LinearLayout linearLayoutTaskGroupList = rootView.findViewById(id);
      if (linearLayoutTaskGroupList == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // Runs only after the included view was found; a child missing inside it fails inside
      // ProgressbarDefaultBinding.bind rather than here.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.pull_to_refresh_layout;
      SwipeRefreshLayout pullToRefreshLayout = rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_tasks;
      RecyclerView recyclerViewTasks = rootView.findViewById(id);
      if (recyclerViewTasks == null) {
        break missingId;
      }

      id = R.id.textView_emptyList;
      TextView textViewEmptyList = rootView.findViewById(id);
      if (textViewEmptyList == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      // Other bindings look up the same toolbar_actionbar ID, but the search is confined to
      // rootView's tree, so only this layout's toolbar is returned.
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      return new ActivityDisconnectedTasksBinding((CoordinatorLayout) rootView,
          linearLayoutTaskGroupList, binding_progressBarContainer, pullToRefreshLayout,
          recyclerViewTasks, textViewEmptyList, toolbarActionbar);
    }
    // Turns the integer ID into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
