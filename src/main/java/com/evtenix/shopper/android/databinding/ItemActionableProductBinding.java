/*
 * Holds the twenty-one child views of the item_actionable_product layout plus its LinearLayout
 * root. The layout has two parallel groups with matching view types, product_* and
 * replacing_product_*: buy unit, image, image card, layout, name, price, quantity and select
 * checkbox. The product group adds category, status and x-of-y-found text views, and a message
 * text view stands alone. bind resolves twenty ids in a fixed order and throws a
 * NullPointerException naming the first one missing. The root itself serves as
 * containerProductItem.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemActionableProductBinding implements ViewBinding {
  /**
   * The same object as containerProductItem, since bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerProductItem;

  @NonNull
  public final TextView productBuyUnit;

  @NonNull
  public final TextView productCategory;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productImageLayout;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final CheckBox productSelect;

  @NonNull
  public final TextView productStatus;

  @NonNull
  public final TextView productXOfYFound;

  @NonNull
  public final TextView replacingProductBuyUnit;

  @NonNull
  public final ImageView replacingProductImage;

  @NonNull
  public final CardView replacingProductImageLayout;

  @NonNull
  public final LinearLayout replacingProductLayout;

  @NonNull
  public final TextView replacingProductName;

  @NonNull
  public final TextView replacingProductPrice;

  @NonNull
  public final TextView replacingProductQuantity;

  @NonNull
  public final CheckBox replacingProductSelect;

  @NonNull
  public final TextView textViewProductMessage;

  /**
   * Twenty-two positional parameters, twelve of them TextView, and the two groups repeat the same
   * types. Any reordering here or in bind's call compiles but wires views to the wrong fields.
   */
  private ItemActionableProductBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerProductItem, @NonNull TextView productBuyUnit,
      @NonNull TextView productCategory, @NonNull ImageView productImage,
      @NonNull CardView productImageLayout, @NonNull LinearLayout productLayout,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull TextView productQuantity, @NonNull CheckBox productSelect,
      @NonNull TextView productStatus, @NonNull TextView productXOfYFound,
      @NonNull TextView replacingProductBuyUnit, @NonNull ImageView replacingProductImage,
      @NonNull CardView replacingProductImageLayout, @NonNull LinearLayout replacingProductLayout,
      @NonNull TextView replacingProductName, @NonNull TextView replacingProductPrice,
      @NonNull TextView replacingProductQuantity, @NonNull CheckBox replacingProductSelect,
      @NonNull TextView textViewProductMessage) {
    this.rootView = rootView;
    this.containerProductItem = containerProductItem;
    this.productBuyUnit = productBuyUnit;
    this.productCategory = productCategory;
    this.productImage = productImage;
    this.productImageLayout = productImageLayout;
    this.productLayout = productLayout;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
    this.productSelect = productSelect;
    this.productStatus = productStatus;
    this.productXOfYFound = productXOfYFound;
    this.replacingProductBuyUnit = replacingProductBuyUnit;
    this.replacingProductImage = replacingProductImage;
    this.replacingProductImageLayout = replacingProductImageLayout;
    this.replacingProductLayout = replacingProductLayout;
    this.replacingProductName = replacingProductName;
    this.replacingProductPrice = replacingProductPrice;
    this.replacingProductQuantity = replacingProductQuantity;
    this.replacingProductSelect = replacingProductSelect;
    this.textViewProductMessage = textViewProductMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionableProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionableProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root itself, which bind casts; true
    // would return the parent instead.
    View root = inflater.inflate(R.layout.item_actionable_product, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionableProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // A cast of the root, so it never breaks; it throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout containerProductItem = (LinearLayout) rootView;

      // Ids are tried in this order, and id always holds the one being tried. Example: if
      // replacing_product_image and textView_product_message are both absent, the first twelve
      // lookups pass, the thirteenth breaks, and the message names replacing_product_image.
      id = R.id.product_buy_unit;
      // The assignment casts the found view, so a view of another class under this id throws
      // ClassCastException rather than breaking.
      TextView productBuyUnit = rootView.findViewById(id);
      if (productBuyUnit == null) {
        break missingId;
      }

      id = R.id.product_category;
      TextView productCategory = rootView.findViewById(id);
      if (productCategory == null) {
        break missingId;
      }

      // findViewById searches descendants at any depth, so these ids may sit inside nested groups;
      // if an id occurs more than once, only one match is bound.
      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_layout;
      CardView productImageLayout = rootView.findViewById(id);
      if (productImageLayout == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_quantity;
      TextView productQuantity = rootView.findViewById(id);
      if (productQuantity == null) {
        break missingId;
      }

      id = R.id.product_select;
      CheckBox productSelect = rootView.findViewById(id);
      if (productSelect == null) {
        break missingId;
      }

      id = R.id.product_status;
      TextView productStatus = rootView.findViewById(id);
      if (productStatus == null) {
        break missingId;
      }

      id = R.id.product_x_of_y_found;
      TextView productXOfYFound = rootView.findViewById(id);
      if (productXOfYFound == null) {
        break missingId;
      }

      // The replacing group repeats the product group's view types, so swapping a product_ id with
      // its replacing_ counterpart compiles and silently binds the wrong group.
      id = R.id.replacing_product_buy_unit;
      TextView replacingProductBuyUnit = rootView.findViewById(id);
      if (replacingProductBuyUnit == null) {
        break missingId;
      }

      id = R.id.replacing_product_image;
      ImageView replacingProductImage = rootView.findViewById(id);
      if (replacingProductImage == null) {
        break missingId;
      }

      id = R.id.replacing_product_image_layout;
      CardView replacingProductImageLayout = rootView.findViewById(id);
      if (replacingProductImageLayout == null) {
        break missingId;
      }

      id = R.id.replacing_product_layout;
      LinearLayout replacingProductLayout = rootView.findViewById(id);
      if (replacingProductLayout == null) {
        break missingId;
      }

      id = R.id.replacing_product_name;
      TextView replacingProductName = rootView.findViewById(id);
      if (replacingProductName == null) {
        break missingId;
      }

      id = R.id.replacing_product_price;
      TextView replacingProductPrice = rootView.findViewById(id);
      if (replacingProductPrice == null) {
        break missingId;
      }

      id = R.id.replacing_product_quantity;
      TextView replacingProductQuantity = rootView.findViewById(id);
      if (replacingProductQuantity == null) {
        break missingId;
      }

      id = R.id.replacing_product_select;
      CheckBox replacingProductSelect = rootView.findViewById(id);
      if (replacingProductSelect == null) {
        break missingId;
      }

      // This is the last required lookup; the binding exists only if this one and all nineteen
      // before it return non-null.
      id = R.id.textView_product_message;
      TextView textViewProductMessage = rootView.findViewById(id);
      if (textViewProductMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-LinearLayout root, and the arguments
      // must follow the constructor's parameter order.
      return new ItemActionableProductBinding((LinearLayout) rootView, containerProductItem,
          productBuyUnit, productCategory, productImage, productImageLayout, productLayout,
          productName, productPrice, productQuantity, productSelect, productStatus,
          productXOfYFound, replacingProductBuyUnit, replacingProductImage,
          replacingProductImageLayout, replacingProductLayout, replacingProductName,
          replacingProductPrice, replacingProductQuantity, replacingProductSelect,
          textViewProductMessage);
     }
    // Reached only after a break; getResourceName turns the failing id into package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
