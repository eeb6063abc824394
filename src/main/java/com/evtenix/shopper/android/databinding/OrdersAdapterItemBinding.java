/*
 * Inflates the orders_adapter_item layout under a ConstraintLayout root and resolves twelve
 * children: badge and badge background images with a badge Group, a chevron, store background and
 * logo images, branch, active, counter and order-count texts, an image progress bar and a right
 * barrier. bind looks them up by id in field order and, on success, passes them with the root to
 * the private constructor. orderViewContainer is the root itself under a second name.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class OrdersAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView badgeBackground;

  @NonNull
  public final Group badgeGroup;

  @NonNull
  public final ImageView imageChevronRight;

  @NonNull
  public final TextView orderBranch;

  @NonNull
  public final ImageView orderStoreBackground;

  @NonNull
  public final ImageView orderStoreLogo;

  /**
   * Holds the same object as rootView; bind obtains it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout orderViewContainer;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final TextView textViewActive;

  @NonNull
  public final TextView textViewCounter;

  @NonNull
  public final TextView textViewOrderCount;

  private OrdersAdapterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
      @NonNull ImageView badgeBackground, @NonNull Group badgeGroup,
      @NonNull ImageView imageChevronRight, @NonNull TextView orderBranch,
      @NonNull ImageView orderStoreBackground, @NonNull ImageView orderStoreLogo,
      @NonNull ConstraintLayout orderViewContainer, @NonNull ProgressBar progressBarImage,
      @NonNull Barrier rightBarrier, @NonNull TextView textViewActive,
      @NonNull TextView textViewCounter, @NonNull TextView textViewOrderCount) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeBackground = badgeBackground;
    this.badgeGroup = badgeGroup;
    this.imageChevronRight = imageChevronRight;
    this.orderBranch = orderBranch;
    this.orderStoreBackground = orderStoreBackground;
    this.orderStoreLogo = orderStoreLogo;
    this.orderViewContainer = orderViewContainer;
    this.progressBarImage = progressBarImage;
    this.rightBarrier = rightBarrier;
    this.textViewActive = textViewActive;
    this.textViewCounter = textViewCounter;
    this.textViewOrderCount = textViewOrderCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrdersAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrdersAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false keeps root as the inflated
    // ConstraintLayout rather than parent; attaching is then done by hand and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.orders_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrdersAdapterItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id holding the id of the view just searched for, so the
    // thrown message always names the first missing child in field order.
    missingId: {
      id = R.id.badge;
      ImageView badge = rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badge_background;
      ImageView badgeBackground = rootView.findViewById(id);
      if (badgeBackground == null) {
        break missingId;
      }

      id = R.id.badge_group;
      Group badgeGroup = rootView.findViewById(id);
      if (badgeGroup == null) {
        break missingId;
      }

      id = R.id.image_chevron_right;
      ImageView imageChevronRight = rootView.findViewById(id);
      if (imageChevronRight == null) {
        break missingId;
      }

      id = R.id.order_branch;
      TextView orderBranch = rootView.findViewById(id);
      if (orderBranch == null) {
        break missingId;
      }

      id = R.id.order_store_background;
      ImageView orderStoreBackground = rootView.findViewById(id);
      if (orderStoreBackground == null) {
        break missingId;
      }

      id = R.id.order_store_logo;
      ImageView orderStoreLogo = rootView.findViewById(id);
      if (orderStoreLogo == null) {
        break missingId;
      }

      // No lookup happens here and id still holds R.id.order_store_logo, so a root of another type
      // throws ClassCastException rather than the missing-view NullPointerException.
      ConstraintLayout orderViewContainer = (ConstraintLayout) rootView;

      // id is reassigned before this search, so a missing progressBar_image is reported under its
      // own name and not under the preceding order_store_logo id.
      id = R.id.progressBar_image;
      ProgressBar progressBarImage = rootView.findViewById(id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.right_barrier;
      Barrier rightBarrier = rootView.findViewById(id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.textView_active;
      TextView textViewActive = rootView.findViewById(id);
      if (textViewActive == null) {
        break missingId;
      }

      id = R.id.textView_counter;
      TextView textViewCounter = rootView.findViewById(id);
      if (textViewCounter == null) {
        break missingId;
      }

      id = R.id.textView_orderCount;
      TextView textViewOrderCount = rootView.findViewById(id);
      if (textViewOrderCount == null) {
        break missingId;
      }

      return new OrdersAdapterItemBinding((ConstraintLayout) rootView, badge, badgeBackground,
          badgeGroup, imageChevronRight, orderBranch, orderStoreBackground, orderStoreLogo,
          orderViewContainer, progressBarImage, rightBarrier, textViewActive, textViewCounter,
          textViewOrderCount);
    }
    // For a missing textView_counter, the message reads Missing required view with ID: followed by
    // the package-qualified name ending in id/textView_counter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
