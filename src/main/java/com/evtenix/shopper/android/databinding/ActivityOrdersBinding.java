/*
 * Binds the activity_orders layout: a CoordinatorLayout root with a bottom sheet, buttons, a
 * refreshable RecyclerView, and two included layouts. bind looks up seven plain views and two
 * include roots in a fixed order. Each include root is passed to its own binding's bind, and the
 * nested binding, not the raw view, is stored. The first missing id stops binding with a
 * NullPointerException that names it.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bowyer.app.fabtransitionlayout.BottomSheetLayout;
import com.evtenix.shopper.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityOrdersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetLayout bottomSheetLayout;

  @NonNull
  public final Button disconnectButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView ordersList;

  /**
   * Nested binding for the included view with id progress_bar_container, built by
   * ProgressbarDefaultBinding.bind.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  /**
   * Nested binding for the included view with id shopper_status_container, built by
   * ViewShopperStatusBinding.bind.
   */
  @NonNull
  public final ViewShopperStatusBinding shopperStatusContainer;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityOrdersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetLayout bottomSheetLayout, @NonNull Button disconnectButton,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView ordersList, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull SwipeRefreshLayout pullToRefreshLayout,
      @NonNull ViewShopperStatusBinding shopperStatusContainer, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.disconnectButton = disconnectButton;
    this.fab = fab;
    this.footerLayout = footerLayout;
    this.ordersList = ordersList;
    this.progressBarContainer = progressBarContainer;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.shopperStatusContainer = shopperStatusContainer;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent-based
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the layout root that bind needs. When asked, the
    // root is attached below, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, including the two include roots, so a break always reports
    // the id that was just searched; later ids are never checked.
    missingId: {
      id = R.id.bottomSheetLayout;
      BottomSheetLayout bottomSheetLayout = rootView.findViewById(R.id.bottomSheetLayout);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.disconnect_button;
      Button disconnectButton = rootView.findViewById(R.id.disconnect_button);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = rootView.findViewById(R.id.fab);
      if (fab == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(R.id.footer_layout);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.orders_list;
      RecyclerView ordersList = rootView.findViewById(R.id.orders_list);
      if (ordersList == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      // Fetched as a plain View because only its presence is checked here; the typed work is done
      // by the nested bind on the next line.
      View progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
      if (progressBarContainer == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so anything it throws surfaces before
      // pull_to_refresh_layout or later ids are checked.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.pull_to_refresh_layout;
      SwipeRefreshLayout pullToRefreshLayout = rootView.findViewById(R.id.pull_to_refresh_layout);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.shopper_status_container;
      View shopperStatusContainer = rootView.findViewById(R.id.shopper_status_container);
      if (shopperStatusContainer == null) {
        break missingId;
      }
      // Same pattern as the progress bar container: the raw view is found, then wrapped, and only
      // the wrapper is kept.
      ViewShopperStatusBinding binding_shopperStatusContainer = ViewShopperStatusBinding.bind(shopperStatusContainer);

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root must be a CoordinatorLayout for this
      // cast.
      return new ActivityOrdersBinding((CoordinatorLayout) rootView, bottomSheetLayout,
          disconnectButton, fab, footerLayout, ordersList, binding_progressBarContainer,
          pullToRefreshLayout, binding_shopperStatusContainer, toolbarActionbar);
    }
    // Error message built from the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
