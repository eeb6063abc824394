/*
 * Binds the item_confirm_bags_adapter layout, a RelativeLayout holding a bag image and four text
 * views, to final fields. It has the same shape as the bag row binding above, minus the button bar
 * and counter buttons. bind checks five child IDs in order and takes the card layout directly from
 * the root. A missing child aborts with NullPointerException naming its ID.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemConfirmBagsAdapterBinding implements ViewBinding {
  /**
   * Same object as layoutCardBag; both come from the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBag;

  @NonNull
  public final RelativeLayout layoutCardBag;

  @NonNull
  public final TextView textBagDescription;

  @NonNull
  public final TextView textBagName;

  @NonNull
  public final TextView textBagSize;

  @NonNull
  public final TextView textQuantityBag;

  private ItemConfirmBagsAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBag, @NonNull RelativeLayout layoutCardBag,
      @NonNull TextView textBagDescription, @NonNull TextView textBagName,
      @NonNull TextView textBagSize, @NonNull TextView textQuantityBag) {
    this.rootView = rootView;
    this.imageBag = imageBag;
    this.layoutCardBag = layoutCardBag;
    this.textBagDescription = textBagDescription;
    this.textBagName = textBagName;
    this.textBagSize = textBagSize;
    this.textQuantityBag = textQuantityBag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfirmBagsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with no parent, the root gets no parent-typed layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConfirmBagsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root for that parent while
    // keeping the root as the return value. The following addView requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_confirm_bags_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfirmBagsAdapterBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block jumps past the return to the error path below, carrying the
    // current id.
    missingId: {
      id = R.id.image_bag;
      ImageView imageBag = rootView.findViewById(id);
      if (imageBag == null) {
        break missingId;
      }

      // No findViewById here: the card is the root. The cast throws ClassCastException if the root
      // is some other layout type.
      RelativeLayout layoutCardBag = (RelativeLayout) rootView;

      id = R.id.text_bag_description;
      TextView textBagDescription = rootView.findViewById(id);
      if (textBagDescription == null) {
        break missingId;
      }

      id = R.id.text_bag_name;
      TextView textBagName = rootView.findViewById(id);
      if (textBagName == null) {
        break missingId;
      }

      id = R.id.text_bag_size;
      TextView textBagSize = rootView.findViewById(id);
      if (textBagSize == null) {
        break missingId;
      }

      id = R.id.text_quantity_bag;
      TextView textQuantityBag = rootView.findViewById(id);
      if (textQuantityBag == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same instance as layoutCardBag.
      return new ItemConfirmBagsAdapterBinding((RelativeLayout) rootView, imageBag, layoutCardBag,
          textBagDescription, textBagName, textBagSize, textQuantityBag);
    }
    // If text_bag_name were absent, the lookups for image_bag and text_bag_description would
    // already have passed, and the message would name text_bag_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
