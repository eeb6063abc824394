/*
 * Binds the views of the item_bags_adapter layout to typed final fields: a button bar, two image
 * buttons, an image, and four text views under a RelativeLayout root. Either inflate overload
 * creates the layout and hands its root to bind. bind looks up each required child by ID and
 * builds the binding only when all of them are present, so a returned binding never holds a null
 * view. The root RelativeLayout also serves as layoutCardBag, so those two fields refer to the
 * same view object.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemBagsAdapterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. The same instance is also exposed as
   * layoutCardBag.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bagsButtons;

  @NonNull
  public final ImageButton btnDecreaseCounter;

  @NonNull
  public final ImageButton btnIncreaseCounter;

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

  private ItemBagsAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bagsButtons, @NonNull ImageButton btnDecreaseCounter,
      @NonNull ImageButton btnIncreaseCounter, @NonNull ImageView imageBag,
      @NonNull RelativeLayout layoutCardBag, @NonNull TextView textBagDescription,
      @NonNull TextView textBagName, @NonNull TextView textBagSize,
      @NonNull TextView textQuantityBag) {
    this.rootView = rootView;
    this.bagsButtons = bagsButtons;
    this.btnDecreaseCounter = btnDecreaseCounter;
    this.btnIncreaseCounter = btnIncreaseCounter;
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
  public static ItemBagsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params; a caller that
    // later adds it to a container must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBagsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the matching type.
    // Attaching is done in the next step, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_bags_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBagsAdapterBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being searched. When the labeled block is left by a break,
    // it names the first view that was not found, in the order checked here.
    int id;
    missingId: {
      id = R.id.bags_buttons;
      LinearLayout bagsButtons = rootView.findViewById(id);
      if (bagsButtons == null) {
        break missingId;
      }

      id = R.id.btn_decrease_counter;
      ImageButton btnDecreaseCounter = rootView.findViewById(id);
      if (btnDecreaseCounter == null) {
        break missingId;
      }

      id = R.id.btn_increase_counter;
      ImageButton btnIncreaseCounter = rootView.findViewById(id);
      if (btnIncreaseCounter == null) {
        break missingId;
      }

      id = R.id.image_bag;
      ImageView imageBag = rootView.findViewById(id);
      if (imageBag == null) {
        break missingId;
      }

      // The root itself is the card layout, so no lookup is done. The cast throws
      // ClassCastException if the given root is not a RelativeLayout.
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

      return new ItemBagsAdapterBinding((RelativeLayout) rootView, bagsButtons, btnDecreaseCounter,
          btnIncreaseCounter, imageBag, layoutCardBag, textBagDescription, textBagName,
          textBagSize, textQuantityBag);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, a missing
    // text_bag_size yields a message ending in id/text_bag_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
