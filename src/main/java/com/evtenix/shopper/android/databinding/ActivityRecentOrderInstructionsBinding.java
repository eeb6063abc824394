/*
 * Binds the activity_recent_order_instructions layout, whose LinearLayout root holds a
 * RecyclerView plus two sub-layouts exposed as nested bindings: a generic placeholder and a
 * default progress bar. inflate creates the view tree and passes it to bind. bind resolves the
 * three ids in order, wrapping each sub-layout view with its own binding's bind before moving on.
 * A missing id stops the process and raises a NullPointerException whose message carries that id's
 * resource name; otherwise every field of the returned holder is set.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityRecentOrderInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested holder over the layout_placeholder_instructions subtree; its inner views are reached
   * through this object.
   */
  @NonNull
  public final LayoutPlaceholderGenericBinding layoutPlaceholderInstructions;

  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RecyclerView recentOrderInstructionsRecyclerView;

  private ActivityRecentOrderInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPlaceholderGenericBinding layoutPlaceholderInstructions,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RecyclerView recentOrderInstructionsRecyclerView) {
    this.rootView = rootView;
    this.layoutPlaceholderInstructions = layoutPlaceholderInstructions;
    this.progressBarContainer = progressBarContainer;
    this.recentOrderInstructionsRecyclerView = recentOrderInstructionsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentOrderInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentOrderInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attachToParent is true, because the view is added to
    // parent separately. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_recent_order_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentOrderInstructionsBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the exception.
    int id;
    // On any failed lookup, control breaks out of this block with id set to the missing view. For
    // example, if only the recycler view is absent, both nested bindings are built first and the
    // message then names recent_order_instructions_recycler_view.
    missingId: {
      id = R.id.layout_placeholder_instructions;
      View layoutPlaceholderInstructions = rootView.findViewById(id);
      if (layoutPlaceholderInstructions == null) {
        break missingId;
      }
      LayoutPlaceholderGenericBinding binding_layoutPlaceholderInstructions = LayoutPlaceholderGenericBinding.bind(layoutPlaceholderInstructions);

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.recent_order_instructions_recycler_view;
      RecyclerView recentOrderInstructionsRecyclerView = rootView.findViewById(id);
      if (recentOrderInstructionsRecyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout, or a ClassCastException
      // is raised.
      return new ActivityRecentOrderInstructionsBinding((LinearLayout) rootView,
          binding_layoutPlaceholderInstructions, binding_progressBarContainer,
          recentOrderInstructionsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
