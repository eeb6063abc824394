/*
 * Inflates the pool delivery message row and binds seventeen child views found by id. There are
 * two mirrored sets named Shopper and Som, each with a layout, profile image, arrow, author, role,
 * message and counter text, plus a divider, the order UUID text and the order colour view. inflate
 * always ends in bind, which looks each id up once and stores the views in final fields, so
 * callers can set text and visibility without searching again. bind either returns a complete
 * binding or throws, naming the first id it could not find. The root must be a LinearLayout and is
 * held both as rootView and as container.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
public final class PoolDeliveryMessageItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageArrowShopper;

  @NonNull
  public final ImageView imageArrowSom;

  /**
   * Typed as CircleImageView, so the layout must declare that widget class at this id or bind
   * throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageProfileShopper;

  @NonNull
  public final CircleImageView imageProfileSom;

  @NonNull
  public final RelativeLayout layoutPoolMessageShopper;

  @NonNull
  public final RelativeLayout layoutPoolMessageSom;

  @NonNull
  public final TextView textAuthorShopper;

  @NonNull
  public final TextView textAuthorSom;

  @NonNull
  public final TextView textFirebaseCounterShopper;

  @NonNull
  public final TextView textFirebaseCounterSom;

  @NonNull
  public final TextView textMessageShopper;

  @NonNull
  public final TextView textMessageSom;

  @NonNull
  public final TextView textPoolOrderUuid;

  @NonNull
  public final TextView textRoleShopper;

  @NonNull
  public final TextView textRoleSom;

  @NonNull
  public final View viewOrderColor;

  /**
   * Private: instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private PoolDeliveryMessageItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View divider, @NonNull ImageView imageArrowShopper,
      @NonNull ImageView imageArrowSom, @NonNull CircleImageView imageProfileShopper,
      @NonNull CircleImageView imageProfileSom, @NonNull RelativeLayout layoutPoolMessageShopper,
      @NonNull RelativeLayout layoutPoolMessageSom, @NonNull TextView textAuthorShopper,
      @NonNull TextView textAuthorSom, @NonNull TextView textFirebaseCounterShopper,
      @NonNull TextView textFirebaseCounterSom, @NonNull TextView textMessageShopper,
      @NonNull TextView textMessageSom, @NonNull TextView textPoolOrderUuid,
      @NonNull TextView textRoleShopper, @NonNull TextView textRoleSom,
      @NonNull View viewOrderColor) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.imageArrowShopper = imageArrowShopper;
    this.imageArrowSom = imageArrowSom;
    this.imageProfileShopper = imageProfileShopper;
    this.imageProfileSom = imageProfileSom;
    this.layoutPoolMessageShopper = layoutPoolMessageShopper;
    this.layoutPoolMessageSom = layoutPoolMessageSom;
    this.textAuthorShopper = textAuthorShopper;
    this.textAuthorSom = textAuthorSom;
    this.textFirebaseCounterShopper = textFirebaseCounterShopper;
    this.textFirebaseCounterSom = textFirebaseCounterSom;
    this.textMessageShopper = textMessageShopper;
    this.textMessageSom = textMessageSom;
    this.textPoolOrderUuid = textPoolOrderUuid;
    this.textRoleShopper = textRoleShopper;
    this.textRoleSom = textRoleSom;
    this.viewOrderColor = viewOrderColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolDeliveryMessageItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolDeliveryMessageItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the layout params; attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.pool_delivery_message_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolDeliveryMessageItemRowBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even if every child exists.
    LinearLayout container = (LinearLayout) rootView;

    // Updated before each lookup, so once a break fires it still holds the id that failed.
    int id;
    // The labelled block works as a forward jump: any break skips the constructor call and lands
    // on the throw below, so lookups stop at the first missing view.
    missingId: {
      id = R.id.divider;
      // Kept as a plain View, so any widget class is accepted at this id.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The Shopper and Som lookups alternate in pairs; if both arrows are missing, only
      // image_arrow_shopper is reported because it is checked first.
      id = R.id.image_arrow_shopper;
      ImageView imageArrowShopper = (ImageView) rootView.findViewById(id);
      if (imageArrowShopper == null) {
        break missingId;
      }

      id = R.id.image_arrow_som;
      ImageView imageArrowSom = (ImageView) rootView.findViewById(id);
      if (imageArrowSom == null) {
        break missingId;
      }

      id = R.id.image_profile_shopper;
      CircleImageView imageProfileShopper = (CircleImageView) rootView.findViewById(id);
      if (imageProfileShopper == null) {
        break missingId;
      }

      id = R.id.image_profile_som;
      CircleImageView imageProfileSom = (CircleImageView) rootView.findViewById(id);
      if (imageProfileSom == null) {
        break missingId;
      }

      id = R.id.layout_pool_message_shopper;
      RelativeLayout layoutPoolMessageShopper = (RelativeLayout) rootView.findViewById(id);
      if (layoutPoolMessageShopper == null) {
        break missingId;
      }

      id = R.id.layout_pool_message_som;
      RelativeLayout layoutPoolMessageSom = (RelativeLayout) rootView.findViewById(id);
      if (layoutPoolMessageSom == null) {
        break missingId;
      }

      id = R.id.text_author_shopper;
      TextView textAuthorShopper = (TextView) rootView.findViewById(id);
      if (textAuthorShopper == null) {
        break missingId;
      }

      id = R.id.text_author_som;
      TextView textAuthorSom = (TextView) rootView.findViewById(id);
      if (textAuthorSom == null) {
        break missingId;
      }

      id = R.id.text_firebase_counter_shopper;
      TextView textFirebaseCounterShopper = (TextView) rootView.findViewById(id);
      if (textFirebaseCounterShopper == null) {
        break missingId;
      }

      id = R.id.text_firebase_counter_som;
      TextView textFirebaseCounterSom = (TextView) rootView.findViewById(id);
      if (textFirebaseCounterSom == null) {
        break missingId;
      }

      id = R.id.text_message_shopper;
      TextView textMessageShopper = (TextView) rootView.findViewById(id);
      if (textMessageShopper == null) {
        break missingId;
      }

      id = R.id.text_message_som;
      TextView textMessageSom = (TextView) rootView.findViewById(id);
      if (textMessageSom == null) {
        break missingId;
      }

      id = R.id.text_pool_order_uuid;
      TextView textPoolOrderUuid = (TextView) rootView.findViewById(id);
      if (textPoolOrderUuid == null) {
        break missingId;
      }

      id = R.id.text_role_shopper;
      TextView textRoleShopper = (TextView) rootView.findViewById(id);
      if (textRoleShopper == null) {
        break missingId;
      }

      id = R.id.text_role_som;
      TextView textRoleSom = (TextView) rootView.findViewById(id);
      if (textRoleSom == null) {
        break missingId;
      }

      id = R.id.view_orderColor;
      // The lookup is limited to this root's subtree, so reusing the view_orderColor id in another
      // layout does not affect it.
      View viewOrderColor = rootView.findViewById(id);
      if (viewOrderColor == null) {
        break missingId;
      }

      // rootView and container both receive the same cast root.
      return new PoolDeliveryMessageItemRowBinding((LinearLayout) rootView, container, divider,
          imageArrowShopper, imageArrowSom, imageProfileShopper, imageProfileSom,
          layoutPoolMessageShopper, layoutPoolMessageSom, textAuthorShopper, textAuthorSom,
          textFirebaseCounterShopper, textFirebaseCounterSom, textMessageShopper, textMessageSom,
          textPoolOrderUuid, textRoleShopper, textRoleSom, viewOrderColor);
    }
    // getResourceName yields package:type/entry, so a missing text_role_som gives a
    // NullPointerException whose message ends in ":id/text_role_som".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
