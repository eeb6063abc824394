/*
 * Inflates the pool delivery row layout and, in bind, finds its six child views by id, keeping
 * them in final fields so a row can be filled without repeated lookups. inflate always finishes
 * through bind. bind throws an exception naming the first absent id rather than returning a
 * partial binding. The root must be a ConstraintLayout, and container is that same root object.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

@SuppressWarnings("all")
public final class PoolDeliveryItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageViewGiftIcon;

  @NonNull
  public final SimpleDraweeView profileImage;

  @NonNull
  public final TextView textViewAuthor;

  @NonNull
  public final TextView textViewOrderId;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final View viewOrderColor;

  private PoolDeliveryItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imageViewGiftIcon,
      @NonNull SimpleDraweeView profileImage, @NonNull TextView textViewAuthor,
      @NonNull TextView textViewOrderId, @NonNull TextView textViewStatus,
      @NonNull View viewOrderColor) {
    this.rootView = rootView;
    this.container = container;
    this.imageViewGiftIcon = imageViewGiftIcon;
    this.profileImage = profileImage;
    this.textViewAuthor = textViewAuthor;
    this.textViewOrderId = textViewOrderId;
    this.textViewStatus = textViewStatus;
    this.viewOrderColor = viewOrderColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoolDeliveryItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoolDeliveryItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; with attachToParent true it must not be null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.pool_delivery_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoolDeliveryItemRowBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type throws ClassCastException even
    // when every child exists.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Holds the id of the latest lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // Each break jumps past the return to the throw below the block; lookups run in a fixed order
    // and stop at the first miss, so only one missing id is reported.
    missingId: {
      id = R.id.imageView_giftIcon;
      // findViewById searches the root and its descendants; a view found under this id but of
      // another class fails the cast with ClassCastException instead of the missing-id error.
      ImageView imageViewGiftIcon = (ImageView) rootView.findViewById(id);
      if (imageViewGiftIcon == null) {
        break missingId;
      }

      id = R.id.profile_image;
      SimpleDraweeView profileImage = (SimpleDraweeView) rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.textView_author;
      TextView textViewAuthor = (TextView) rootView.findViewById(id);
      if (textViewAuthor == null) {
        break missingId;
      }

      id = R.id.textView_orderId;
      TextView textViewOrderId = (TextView) rootView.findViewById(id);
      if (textViewOrderId == null) {
        break missingId;
      }

      id = R.id.textView_status;
      TextView textViewStatus = (TextView) rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.view_orderColor;
      View viewOrderColor = rootView.findViewById(id);
      if (viewOrderColor == null) {
        break missingId;
      }

      return new PoolDeliveryItemRowBinding((ConstraintLayout) rootView, container,
          imageViewGiftIcon, profileImage, textViewAuthor, textViewOrderId, textViewStatus,
          viewOrderColor);
    }
    // getResourceName gives the full package:type/entry name, so a missing R.id.textView_status
    // yields a message ending in ":id/textView_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
