/*
 * Gives typed access to every named view in the pool-deliveries layout. These are the toolbar, the
 * branch header with its image, name, address and button, the map frame and MapView, three
 * dividers, the refresh layout, the delivery list, a progress bar and an included error
 * placeholder. inflate builds R.layout.activity_pool_deliveries and hands the root to bind. bind
 * looks up sixteen ids in a fixed order, wraps the placeholder in its own binding, and builds the
 * instance through the private constructor. Binding stops at the first id that finds nothing and
 * throws a NullPointerException naming it, so a returned instance has no null field.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.gms.maps.MapView;

/**
 * All sixteen view fields are public and final, set once by the private constructor. Instances
 * exist only through bind or inflate.
 */
public final class ActivityPoolDeliveriesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonGoToBranch;

  @NonNull
  public final RelativeLayout container;

  /**
   * The three dividers are kept as plain View, so a view of any type under these ids satisfies
   * bind.
   */
  @NonNull
  public final View dividerMap;

  @NonNull
  public final View dividerMap2;

  @NonNull
  public final View dividerMap3;

  @NonNull
  public final FrameLayout frameMapContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView imageViewBranch;

  @NonNull
  public final LayoutPlaceholderGenericBinding layoutPlaceholderError;

  /**
   * Only the reference is held; nothing here forwards activity lifecycle calls to the MapView.
   */
  @NonNull
  public final MapView mapPoolDeliveries;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final RecyclerView recyclerViewDeliveries;

  @NonNull
  public final TextView textViewBranchAddress;

  @NonNull
  public final TextView textViewBranchName;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityPoolDeliveriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonGoToBranch, @NonNull RelativeLayout container,
      @NonNull View dividerMap, @NonNull View dividerMap2, @NonNull View dividerMap3,
      @NonNull FrameLayout frameMapContainer, @NonNull LinearLayout header,
      @NonNull ImageView imageViewBranch,
      @NonNull LayoutPlaceholderGenericBinding layoutPlaceholderError,
      @NonNull MapView mapPoolDeliveries, @NonNull ProgressBar progressBar,
      @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull RecyclerView recyclerViewDeliveries,
      @NonNull TextView textViewBranchAddress, @NonNull TextView textViewBranchName,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.buttonGoToBranch = buttonGoToBranch;
    this.container = container;
    this.dividerMap = dividerMap;
    this.dividerMap2 = dividerMap2;
    this.dividerMap3 = dividerMap3;
    this.frameMapContainer = frameMapContainer;
    this.header = header;
    this.imageViewBranch = imageViewBranch;
    this.layoutPlaceholderError = layoutPlaceholderError;
    this.mapPoolDeliveries = mapPoolDeliveries;
    this.progressBar = progressBar;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.recyclerViewDeliveries = recyclerViewDeliveries;
    this.textViewBranchAddress = textViewBranchAddress;
    this.textViewBranchName = textViewBranchName;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoolDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoolDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind casts.
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_pool_deliveries, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoolDeliveriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still naming that view, so the throw below reports the
    // first missing view in this order.
    missingId: {
      id = R.id.button_goToBranch;
      Button buttonGoToBranch = (Button) rootView.findViewById(id);
      if (buttonGoToBranch == null) {
        break missingId;
      }

      // Here container must be a RelativeLayout. Other bindings in this package cast the same id
      // name to NestedScrollView and FrameLayout, so this cast holds only for this layout.
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider_map;
      // No cast is applied here, so these lookups can fail only by returning null.
      View dividerMap = rootView.findViewById(id);
      if (dividerMap == null) {
        break missingId;
      }

      id = R.id.divider_map2;
      View dividerMap2 = rootView.findViewById(id);
      if (dividerMap2 == null) {
        break missingId;
      }

      id = R.id.divider_map3;
      View dividerMap3 = rootView.findViewById(id);
      if (dividerMap3 == null) {
        break missingId;
      }

      id = R.id.frame_map_container;
      FrameLayout frameMapContainer = (FrameLayout) rootView.findViewById(id);
      if (frameMapContainer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView_branch;
      ImageView imageViewBranch = (ImageView) rootView.findViewById(id);
      if (imageViewBranch == null) {
        break missingId;
      }

      id = R.id.layout_placeholder_error;
      View layoutPlaceholderError = rootView.findViewById(id);
      if (layoutPlaceholderError == null) {
        break missingId;
      }
      // The included placeholder's root is passed to LayoutPlaceholderGenericBinding.bind, and the
      // field keeps that result, not the raw view.
      LayoutPlaceholderGenericBinding binding_layoutPlaceholderError = LayoutPlaceholderGenericBinding.bind(layoutPlaceholderError);

      id = R.id.map_pool_deliveries;
      MapView mapPoolDeliveries = (MapView) rootView.findViewById(id);
      if (mapPoolDeliveries == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The view under this id is cast to SwipeRefreshLayout. Any other view type throws
      // ClassCastException instead of the missing-view error.
      id = R.id.pull_to_refresh_layout;
      SwipeRefreshLayout pullToRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView_deliveries;
      RecyclerView recyclerViewDeliveries = (RecyclerView) rootView.findViewById(id);
      if (recyclerViewDeliveries == null) {
        break missingId;
      }

      id = R.id.textView_branchAddress;
      TextView textViewBranchAddress = (TextView) rootView.findViewById(id);
      if (textViewBranchAddress == null) {
        break missingId;
      }

      id = R.id.textView_branchName;
      TextView textViewBranchName = (TextView) rootView.findViewById(id);
      if (textViewBranchName == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout or this cast throws ClassCastException, after every
      // lookup has already passed.
      return new ActivityPoolDeliveriesBinding((CoordinatorLayout) rootView, buttonGoToBranch,
          container, dividerMap, dividerMap2, dividerMap3, frameMapContainer, header,
          imageViewBranch, binding_layoutPlaceholderError, mapPoolDeliveries, progressBar,
          pullToRefreshLayout, recyclerViewDeliveries, textViewBranchAddress, textViewBranchName,
          toolbarActionbar);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
