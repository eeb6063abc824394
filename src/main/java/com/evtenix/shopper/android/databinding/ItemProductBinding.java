/*
 * Wraps a product row inflated from R.layout.item_product and keeps typed references to its views,
 * so callers don't repeat findViewById calls. Both inflate overloads pass control to bind, which
 * looks up each required view by id in a fixed order and hands them all to the private
 * constructor. bind can also be called directly on a row inflated elsewhere. The root must be a
 * LinearLayout, and the same object is exposed both through getRoot and as containerProductItem.
 * The nested header is wrapped by passing its view to ItemHeaderProductCategoryBinding.bind, and
 * any missing id stops binding with a NullPointerException naming that id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

/**
 * Implements ViewBinding so code working with any binding can reach the row through getRoot. Every
 * field is final and assigned once in the constructor, so a binding never switches to a different
 * view after it is created.
 */
public final class ItemProductBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the type to LinearLayout so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrierOptions;

  /**
   * Not looked up by id: bind casts the root itself, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout containerProductItem;

  /**
   * Holds a nested binding rather than a view. bind builds it from the view with id item_header,
   * and the header's children are reached through that binding's own fields.
   */
  @NonNull
  public final ItemHeaderProductCategoryBinding itemHeader;

  @NonNull
  public final LinearLayout llyProductInfo;

  @NonNull
  public final TextView productBuyUnit;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final CardView productImageLayout;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView productOnStandby;

  @NonNull
  public final TextView productPackage;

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
  public final ImageView replacementOnStandby;

  @NonNull
  public final TextView replacingProductBuyUnit;

  @NonNull
  public final ImageView replacingProductImage;

  @NonNull
  public final CardView replacingProductImageLayout;

  /**
   * The replacing group mirrors the product group field for field (layout, image card, image,
   * name, package, price, quantity, buy unit, select box). Each is a separate required lookup in
   * bind, so both groups must exist in the layout for binding to succeed.
   */
  @NonNull
  public final LinearLayout replacingProductLayout;

  @NonNull
  public final TextView replacingProductName;

  @NonNull
  public final TextView replacingProductPackage;

  @NonNull
  public final TextView replacingProductPrice;

  @NonNull
  public final TextView replacingProductQuantity;

  @NonNull
  public final CheckBox replacingProductSelect;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before it is stored here.
   */
  private ItemProductBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrierOptions,
      @NonNull LinearLayout containerProductItem,
      @NonNull ItemHeaderProductCategoryBinding itemHeader, @NonNull LinearLayout llyProductInfo,
      @NonNull TextView productBuyUnit, @NonNull ImageView productImage,
      @NonNull CardView productImageLayout, @NonNull LinearLayout productLayout,
      @NonNull TextView productName, @NonNull ImageView productOnStandby,
      @NonNull TextView productPackage, @NonNull TextView productPrice,
      @NonNull TextView productQuantity, @NonNull CheckBox productSelect,
      @NonNull TextView productStatus, @NonNull TextView productXOfYFound,
      @NonNull ImageView replacementOnStandby, @NonNull TextView replacingProductBuyUnit,
      @NonNull ImageView replacingProductImage,
      @NonNull CardView replacingProductImageLayout, @NonNull LinearLayout replacingProductLayout,
      @NonNull TextView replacingProductName, @NonNull TextView replacingProductPackage,
      @NonNull TextView replacingProductPrice, @NonNull TextView replacingProductQuantity,
      @NonNull CheckBox replacingProductSelect) {
    this.rootView = rootView;
    this.barrierOptions = barrierOptions;
    this.containerProductItem = containerProductItem;
    this.itemHeader = itemHeader;
    this.llyProductInfo = llyProductInfo;
    this.productBuyUnit = productBuyUnit;
    this.productImage = productImage;
    this.productImageLayout = productImageLayout;
    this.productLayout = productLayout;
    this.productName = productName;
    this.productOnStandby = productOnStandby;
    this.productPackage = productPackage;
    this.productPrice = productPrice;
    this.productQuantity = productQuantity;
    this.productSelect = productSelect;
    this.productStatus = productStatus;
    this.productXOfYFound = productXOfYFound;
    this.replacementOnStandby = replacementOnStandby;
    this.replacingProductBuyUnit = replacingProductBuyUnit;
    this.replacingProductImage = replacingProductImage;
    this.replacingProductImageLayout = replacingProductImageLayout;
    this.replacingProductLayout = replacingProductLayout;
    this.replacingProductName = replacingProductName;
    this.replacingProductPackage = replacingProductPackage;
    this.replacingProductPrice = replacingProductPrice;
    this.replacingProductQuantity = replacingProductQuantity;
    this.replacingProductSelect = replacingProductSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the row's root element are not applied; use
   * the three-argument form when the row's target ViewGroup is known.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params from it even though attachment
   * is deferred. When attachToParent is true, parent must be non-null because addView is called on
   * it without a check.
   */
  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item_product root rather than parent, which
    // means bind always receives the row itself whatever attachToParent says.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      // The row is attached before bind runs, so if bind throws for a missing view the row stays
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first id that fails decides the reported id; later views
   * are never checked. Each findViewById result is cast to the declared local type, so a view of
   * another class under a matching id fails with ClassCastException rather than the
   * NullPointerException below.
   */
  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the exception below.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path with a plain break;
    // a run that finds every view always leaves through the return inside it.
    missingId: {
      id = R.id.barrier_options;
      Barrier barrierOptions = rootView.findViewById(R.id.barrier_options);
      if (barrierOptions == null) {
        break missingId;
      }

      // The root is cast with no id check, so a root that is not a LinearLayout throws
      // ClassCastException here, before any later view is looked up.
      LinearLayout containerProductItem = (LinearLayout) rootView;

      id = R.id.item_header;
      View itemHeader = rootView.findViewById(R.id.item_header);
      if (itemHeader == null) {
        break missingId;
      }
      // Only reached once item_header is found; the header view goes to the nested binding's bind,
      // whose result becomes the itemHeader field.
      ItemHeaderProductCategoryBinding binditemHeader = ItemHeaderProductCategoryBinding.bind(itemHeader);

      id = R.id.lly_product_info;
      LinearLayout llyProductInfo = rootView.findViewById(R.id.lly_product_info);
      if (llyProductInfo == null) {
        break missingId;
      }

      id = R.id.product_buy_unit;
      TextView productBuyUnit = rootView.findViewById(R.id.product_buy_unit);
      if (productBuyUnit == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(R.id.product_image);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_layout;
      CardView productImageLayout = rootView.findViewById(R.id.product_image_layout);
      if (productImageLayout == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = rootView.findViewById(R.id.product_layout);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(R.id.product_name);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_on_standby;
      ImageView productOnStandby = rootView.findViewById(R.id.product_on_standby);
      if (productOnStandby == null) {
        break missingId;
      }

      id = R.id.product_package;
      TextView productPackage = rootView.findViewById(R.id.product_package);
      if (productPackage == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = rootView.findViewById(R.id.product_price);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_quantity;
      TextView productQuantity = rootView.findViewById(R.id.product_quantity);
      if (productQuantity == null) {
        break missingId;
      }

      id = R.id.product_select;
      CheckBox productSelect = rootView.findViewById(R.id.product_select);
      if (productSelect == null) {
        break missingId;
      }

      id = R.id.product_status;
      TextView productStatus = rootView.findViewById(R.id.product_status);
      if (productStatus == null) {
        break missingId;
      }

      id = R.id.product_x_of_y_found;
      TextView productXOfYFound = rootView.findViewById(R.id.product_x_of_y_found);
      if (productXOfYFound == null) {
        break missingId;
      }

      id = R.id.replacement_on_standby;
      ImageView replacementOnStandby = rootView.findViewById(R.id.replacement_on_standby);
      if (replacementOnStandby == null) {
        break missingId;
      }

      id = R.id.replacing_product_buy_unit;
      TextView replacingProductBuyUnit = rootView.findViewById(R.id.replacing_product_buy_unit);
      if (replacingProductBuyUnit == null) {
        break missingId;
      }

      id = R.id.replacing_product_image;
      ImageView replacingProductImage = rootView.findViewById(R.id.replacing_product_image);
      if (replacingProductImage == null) {
        break missingId;
      }

      id = R.id.replacing_product_image_layout;
      CardView replacingProductImageLayout = rootView.findViewById(R.id.replacing_product_image_layout);
      if (replacingProductImageLayout == null) {
        break missingId;
      }

      id = R.id.replacing_product_layout;
      LinearLayout replacingProductLayout = rootView.findViewById(R.id.replacing_product_layout);
      if (replacingProductLayout == null) {
        break missingId;
      }

      id = R.id.replacing_product_name;
      TextView replacingProductName = rootView.findViewById(R.id.replacing_product_name);
      if (replacingProductName == null) {
        break missingId;
      }

      id = R.id.replacing_product_package;
      TextView replacingProductPackage = rootView.findViewById(R.id.replacing_product_package);
      if (replacingProductPackage == null) {
        break missingId;
      }

      id = R.id.replacing_product_price;
      TextView replacingProductPrice = rootView.findViewById(R.id.replacing_product_price);
      if (replacingProductPrice == null) {
        break missingId;
      }

      id = R.id.replacing_product_quantity;
      TextView replacingProductQuantity = rootView.findViewById(R.id.replacing_product_quantity);
      if (replacingProductQuantity == null) {
        break missingId;
      }

      id = R.id.replacing_product_select;
      CheckBox replacingProductSelect = rootView.findViewById(R.id.replacing_product_select);
      if (replacingProductSelect == null) {
        break missingId;
      }

      // Casts the root a second time for the private rootView field; this and containerProductItem
      // refer to the same object.
      return new ItemProductBinding((LinearLayout) rootView, barrierOptions, containerProductItem,
          binditemHeader, llyProductInfo, productBuyUnit, productImage, productImageLayout,
          productLayout, productName, productOnStandby, productPackage, productPrice,
          productQuantity, productSelect, productStatus, productXOfYFound, replacementOnStandby,
          replacingProductBuyUnit, replacingProductImage, replacingProductImageLayout,
          replacingProductLayout, replacingProductName, replacingProductPackage,
          replacingProductPrice, replacingProductQuantity, replacingProductSelect);
    }
    // Reached only through a break, so id still holds the value set just before the failed lookup.
    // For example, if product_price is absent, id is R.id.product_price and getResourceName
    // returns its full name in package:id/product_price form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the readable resource name instead of the numeric id, and being
    // unchecked the exception needs no try block at call sites.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
