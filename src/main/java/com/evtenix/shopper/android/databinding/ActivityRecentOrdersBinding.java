/*
 * Binds the activity_recent_orders layout: inflate builds the view tree and passes its root to
 * bind, which finds a swipe-refresh container, a list, a paragraph text and two included
 * sub-layouts by ID and keeps them in final fields. The included placeholder and progress bar are
 * held as their own binding objects, so their children are reached through those. An instance
 * exists only when every lookup succeeds; otherwise bind throws before one is built.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityRecentOrdersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout content;

  @NonNull
  public final LayoutPlaceholderGenericBinding layoutPlaceholderRecentOrders;

  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final RecyclerView recentOrdersList;

  @NonNull
  public final TextView textRecentOrdersParagraph;

  private ActivityRecentOrdersBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout content,
      @NonNull LayoutPlaceholderGenericBinding layoutPlaceholderRecentOrders,
      @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull RecyclerView recentOrdersList, @NonNull TextView textRecentOrdersParagraph) {
    this.rootView = rootView;
    this.content = content;
    this.layoutPlaceholderRecentOrders = layoutPlaceholderRecentOrders;
    this.progressBarContainer = progressBarContainer;
    this.recentOrdersList = recentOrdersList;
    this.textRecentOrdersParagraph = textRecentOrdersParagraph;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is attached nowhere, so the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the inflated layout rather
    // than the parent, while a non-null parent still supplies layout params. With attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_recent_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentOrdersBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the first ID that came
    // back null, and later views are not searched.
    missingId: {
      id = R.id.content;
      SwipeRefreshLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_placeholder_recent_orders;
      View layoutPlaceholderRecentOrders = rootView.findViewById(id);
      if (layoutPlaceholderRecentOrders == null) {
        break missingId;
      }
      LayoutPlaceholderGenericBinding binding_layoutPlaceholderRecentOrders = LayoutPlaceholderGenericBinding.bind(layoutPlaceholderRecentOrders);

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.recent_orders_list;
      RecyclerView recentOrdersList = rootView.findViewById(id);
      if (recentOrdersList == null) {
        break missingId;
      }

      id = R.id.text_recent_orders_paragraph;
      TextView textRecentOrdersParagraph = rootView.findViewById(id);
      if (textRecentOrdersParagraph == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityRecentOrdersBinding((FrameLayout) rootView, content,
          binding_layoutPlaceholderRecentOrders, binding_progressBarContainer, recentOrdersList,
          textRecentOrdersParagraph);
    }
    // For example, with the placeholder absent the message reads "Missing required view with ID:
    // <package>:id/layout_placeholder_recent_orders".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
