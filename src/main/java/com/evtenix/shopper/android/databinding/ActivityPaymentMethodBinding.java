/*
 * Gives typed access to the views of the payment-method layout. inflate builds
 * R.layout.activity_payment_method and hands its root to bind. bind looks up six children by id,
 * wraps the two included layouts in their own binding objects, and passes everything to the
 * private constructor. The first lookup that finds nothing ends binding with a
 * NullPointerException naming that id, so a returned instance has every field filled.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RecyclerView recyclerViewCardItems;

  @NonNull
  public final StepBarViewBinding stepsbarContainer;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textViewInstructions;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RecyclerView recyclerViewCardItems, @NonNull StepBarViewBinding stepsbarContainer,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textViewInstructions,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.progressBarContainer = progressBarContainer;
    this.recyclerViewCardItems = recyclerViewCardItems;
    this.stepsbarContainer = stepsbarContainer;
    this.swipeContainer = swipeContainer;
    this.textViewInstructions = textViewInstructions;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachToRoot true it would return the
    // parent rather than the new root that bind needs. parent is still passed so the root's layout
    // params are built for the parent's type.
    View root = inflater.inflate(R.layout.activity_payment_method, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break leaves this block with id still set to the lookup that failed and falls through
    // to the throw. Only a run where all six lookups succeed reaches the return.
    missingId: {
      id = R.id.progress_bar_container;
      View progressBarContainer;
      progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // The included layout's root is handed to ProgressbarDefaultBinding.bind, and the field
      // keeps that result, not the raw view.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.recycler_view_card_items;
      RecyclerView recyclerViewCardItems = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewCardItems == null) {
        break missingId;
      }

      id = R.id.stepsbar_Container;
      View stepsbarContainer;
      stepsbarContainer = rootView.findViewById(id);
      if (stepsbarContainer == null) {
        break missingId;
      }
      StepBarViewBinding binding_stepsbarContainer = StepBarViewBinding.bind(stepsbarContainer);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textView_instructions;
      TextView textViewInstructions = (TextView) rootView.findViewById(id);
      if (textViewInstructions == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // rootView must itself be a CoordinatorLayout, or this cast throws ClassCastException after
      // every lookup has passed.
      return new ActivityPaymentMethodBinding((CoordinatorLayout) rootView,
          binding_progressBarContainer, recyclerViewCardItems, binding_stepsbarContainer,
          swipeContainer, textViewInstructions, toolbarActionbar);
    }
    // getResourceName gives the package:type/entry form, so a missing swipe container is reported
    // as its id/swipe_container entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
