/*
 * Holds typed references to the views of a recent-order card inflated from
 * R.layout.item_recent_order_row, whose root is a CardView. Both inflate overloads delegate to
 * bind, which looks up twenty views by id in the same order as the field declarations, and the
 * private constructor stores them in final fields. The views fall into paired picking and delivery
 * groups (icon, description layout, description and value text, multiplier and canceled badges)
 * plus store images, a chevron, and branch, interval, uuid and chat-counter text. The first id not
 * found aborts binding with a NullPointerException carrying its resource name.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

/**
 * Every field is assigned once in the private constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class ItemRecentOrderRowBinding implements ViewBinding {
  /**
   * The card itself: unlike the other fields it is not found by id but cast from the view passed
   * to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backgroundOrderStore;

  @NonNull
  public final TextView badgeCanceledDelivery;

  @NonNull
  public final TextView badgeCanceledPicking;

  @NonNull
  public final TextView badgeDeliveryMultiplier;

  @NonNull
  public final TextView badgePickingMultiplier;

  @NonNull
  public final ImageView imageChevronRight;

  @NonNull
  public final ImageView imageOrderStore;

  @NonNull
  public final ImageView ivDeliveryIcon;

  @NonNull
  public final ImageView ivPickingIcon;

  /**
   * A ConstraintLayout found by id within the card, and a separate object from the CardView root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutCardRecentOrder;

  @NonNull
  public final ConstraintLayout layoutOrderDeliveryDescription;

  @NonNull
  public final ConstraintLayout layoutOrderPickingDescription;

  @NonNull
  public final TextView textOrderBranch;

  @NonNull
  public final TextView textOrderDeliveryDescription;

  @NonNull
  public final TextView textOrderDeliveryValue;

  @NonNull
  public final TextView textOrderInterval;

  @NonNull
  public final TextView textOrderPickingDescription;

  @NonNull
  public final TextView textOrderPickingValue;

  @NonNull
  public final TextView textOrderUuid;

  @NonNull
  public final TextView textRecentOrderChatCounter;

  /**
   * Private, so it is reached only from bind after all twenty lookups have returned non-null
   * views. The argument order follows bind's lookup order, so adding a view means changing the
   * field list, this signature and the call in bind together.
   */
  private ItemRecentOrderRowBinding(@NonNull CardView rootView,
      @NonNull ImageView backgroundOrderStore, @NonNull TextView badgeCanceledDelivery,
      @NonNull TextView badgeCanceledPicking, @NonNull TextView badgeDeliveryMultiplier,
      @NonNull TextView badgePickingMultiplier, @NonNull ImageView imageChevronRight,
      @NonNull ImageView imageOrderStore, @NonNull ImageView ivDeliveryIcon,
      @NonNull ImageView ivPickingIcon, @NonNull ConstraintLayout layoutCardRecentOrder,
      @NonNull ConstraintLayout layoutOrderDeliveryDescription,
      @NonNull ConstraintLayout layoutOrderPickingDescription, @NonNull TextView textOrderBranch,
      @NonNull TextView textOrderDeliveryDescription, @NonNull TextView textOrderDeliveryValue,
      @NonNull TextView textOrderInterval, @NonNull TextView textOrderPickingDescription,
      @NonNull TextView textOrderPickingValue, @NonNull TextView textOrderUuid,
      @NonNull TextView textRecentOrderChatCounter) {
    this.rootView = rootView;
    this.backgroundOrderStore = backgroundOrderStore;
    this.badgeCanceledDelivery = badgeCanceledDelivery;
    this.badgeCanceledPicking = badgeCanceledPicking;
    this.badgeDeliveryMultiplier = badgeDeliveryMultiplier;
    this.badgePickingMultiplier = badgePickingMultiplier;
    this.imageChevronRight = imageChevronRight;
    this.imageOrderStore = imageOrderStore;
    this.ivDeliveryIcon = ivDeliveryIcon;
    this.ivPickingIcon = ivPickingIcon;
    this.layoutCardRecentOrder = layoutCardRecentOrder;
    this.layoutOrderDeliveryDescription = layoutOrderDeliveryDescription;
    this.layoutOrderPickingDescription = layoutOrderPickingDescription;
    this.textOrderBranch = textOrderBranch;
    this.textOrderDeliveryDescription = textOrderDeliveryDescription;
    this.textOrderDeliveryValue = textOrderDeliveryValue;
    this.textOrderInterval = textOrderInterval;
    this.textOrderPickingDescription = textOrderPickingDescription;
    this.textOrderPickingValue = textOrderPickingValue;
    this.textOrderUuid = textOrderUuid;
    this.textRecentOrderChatCounter = textRecentOrderChatCounter;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the card's root element are not applied; the
   * three-argument form keeps them by passing a parent.
   */
  @NonNull
  public static ItemRecentOrderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent throws NullPointerException at addView, because
   * parent is dereferenced without a check.
   */
  @NonNull
  public static ItemRecentOrderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the card root, which bind later casts
    // to CardView.
    View root = inflater.inflate(R.layout.item_recent_order_row, parent, false);
    if (attachToParent) {
      // The card is attached before binding, so a missing view still leaves it in parent when bind
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first absent id. For example, a layout lacking both text_order_interval
   * and text_order_uuid reports only text_order_interval, because the later lookup never runs. A
   * view of the wrong class under a matching id throws ClassCastException at its assignment
   * instead.
   */
  @NonNull
  public static ItemRecentOrderRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the exception below.
    int id;
    // The labeled block gives every failed lookup one shared error exit through break; success
    // always leaves through the return at its end.
    missingId: {
      id = R.id.background_order_store;
      ImageView backgroundOrderStore = rootView.findViewById(R.id.background_order_store);
      if (backgroundOrderStore == null) {
        break missingId;
      }

      id = R.id.badge_canceled_delivery;
      TextView badgeCanceledDelivery = rootView.findViewById(R.id.badge_canceled_delivery);
      if (badgeCanceledDelivery == null) {
        break missingId;
      }

      id = R.id.badge_canceled_picking;
      TextView badgeCanceledPicking = rootView.findViewById(R.id.badge_canceled_picking);
      if (badgeCanceledPicking == null) {
        break missingId;
      }

      id = R.id.badge_delivery_multiplier;
      TextView badgeDeliveryMultiplier = rootView.findViewById(R.id.badge_delivery_multiplier);
      if (badgeDeliveryMultiplier == null) {
        break missingId;
      }

      id = R.id.badge_picking_multiplier;
      TextView badgePickingMultiplier = rootView.findViewById(R.id.badge_picking_multiplier);
      if (badgePickingMultiplier == null) {
        break missingId;
      }

      id = R.id.image_chevron_right;
      ImageView imageChevronRight = rootView.findViewById(R.id.image_chevron_right);
      if (imageChevronRight == null) {
        break missingId;
      }

      id = R.id.image_order_store;
      ImageView imageOrderStore = rootView.findViewById(R.id.image_order_store);
      if (imageOrderStore == null) {
        break missingId;
      }

      id = R.id.iv_delivery_icon;
      ImageView ivDeliveryIcon = rootView.findViewById(R.id.iv_delivery_icon);
      if (ivDeliveryIcon == null) {
        break missingId;
      }

      id = R.id.iv_picking_icon;
      ImageView ivPickingIcon = rootView.findViewById(R.id.iv_picking_icon);
      if (ivPickingIcon == null) {
        break missingId;
      }

      id = R.id.layout_card_recent_order;
      ConstraintLayout layoutCardRecentOrder = rootView.findViewById(R.id.layout_card_recent_order);
      if (layoutCardRecentOrder == null) {
        break missingId;
      }

      id = R.id.layout_order_delivery_description;
      ConstraintLayout layoutOrderDeliveryDescription = rootView.findViewById(R.id.layout_order_delivery_description);
      if (layoutOrderDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.layout_order_picking_description;
      ConstraintLayout layoutOrderPickingDescription = rootView.findViewById(R.id.layout_order_picking_description);
      if (layoutOrderPickingDescription == null) {
        break missingId;
      }

      id = R.id.text_order_branch;
      TextView textOrderBranch = rootView.findViewById(R.id.text_order_branch);
      if (textOrderBranch == null) {
        break missingId;
      }

      id = R.id.text_order_delivery_description;
      TextView textOrderDeliveryDescription = rootView.findViewById(R.id.text_order_delivery_description);
      if (textOrderDeliveryDescription == null) {
        break missingId;
      }

      id = R.id.text_order_delivery_value;
      TextView textOrderDeliveryValue = rootView.findViewById(R.id.text_order_delivery_value);
      if (textOrderDeliveryValue == null) {
        break missingId;
      }

      id = R.id.text_order_interval;
      TextView textOrderInterval = rootView.findViewById(R.id.text_order_interval);
      if (textOrderInterval == null) {
        break missingId;
      }

      id = R.id.text_order_picking_description;
      TextView textOrderPickingDescription = rootView.findViewById(R.id.text_order_picking_description);
      if (textOrderPickingDescription == null) {
        break missingId;
      }

      id = R.id.text_order_picking_value;
      TextView textOrderPickingValue = rootView.findViewById(R.id.text_order_picking_value);
      if (textOrderPickingValue == null) {
        break missingId;
      }

      id = R.id.text_order_uuid;
      TextView textOrderUuid = rootView.findViewById(R.id.text_order_uuid);
      if (textOrderUuid == null) {
        break missingId;
      }

      id = R.id.text_recent_order_chat_counter;
      TextView textRecentOrderChatCounter = rootView.findViewById(R.id.text_recent_order_chat_counter);
      if (textRecentOrderChatCounter == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a CardView throws
      // ClassCastException here rather than the missing-view exception.
      return new ItemRecentOrderRowBinding((CardView) rootView, backgroundOrderStore,
          badgeCanceledDelivery, badgeCanceledPicking, badgeDeliveryMultiplier,
          badgePickingMultiplier, imageChevronRight, imageOrderStore, ivDeliveryIcon, ivPickingIcon,
          layoutCardRecentOrder, layoutOrderDeliveryDescription, layoutOrderPickingDescription,
          textOrderBranch, textOrderDeliveryDescription, textOrderDeliveryValue, textOrderInterval,
          textOrderPickingDescription, textOrderPickingValue, textOrderUuid,
          textRecentOrderChatCounter);
    }
    // id keeps the value set just before the failed lookup, and getResourceName turns it into
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
