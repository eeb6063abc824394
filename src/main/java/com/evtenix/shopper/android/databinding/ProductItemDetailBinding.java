/*
 * Inflates the product detail layout and binds thirteen child views found by id. They are the
 * product image, name, package and quantity texts, a RecyclerView list, a Barrier, the quantity
 * entry controls and the add-barcode section. inflate ends in bind, which does every lookup once,
 * keeps the results in final fields, and throws with the first missing id rather than returning a
 * partial binding. The root must be a ConstraintLayout; unlike the pool row bindings, no container
 * field is kept.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

@SuppressWarnings("all")
public final class ProductItemDetailBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns that type without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAdditionalCode;

  @NonNull
  public final ImageButton btnIncrement;

  @NonNull
  public final EditText etUserQuantityFound;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself from the views it references; it
   * must exist at header_barrier like any other bound view.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final LinearLayout llAddUserQuantity;

  @NonNull
  public final LinearLayout llyAddNewBarcode;

  @NonNull
  public final SimpleDraweeView productImage;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView productItemList;

  @NonNull
  public final TextView productNameBrand;

  @NonNull
  public final TextView productPackage;

  @NonNull
  public final TextView textProductQuantity;

  @NonNull
  public final TextView textRequestedLabel;

  @NonNull
  public final TextView tvUserQuantityFound;

  /**
   * Private: only bind constructs it, after every argument has been found.
   */
  private ProductItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAdditionalCode, @NonNull ImageButton btnIncrement,
      @NonNull EditText etUserQuantityFound, @NonNull Barrier headerBarrier,
      @NonNull LinearLayout llAddUserQuantity, @NonNull LinearLayout llyAddNewBarcode,
      @NonNull SimpleDraweeView productImage, @NonNull RecyclerView productItemList,
      @NonNull TextView productNameBrand, @NonNull TextView productPackage,
      @NonNull TextView textProductQuantity, @NonNull TextView textRequestedLabel,
      @NonNull TextView tvUserQuantityFound) {
    this.rootView = rootView;
    this.addAdditionalCode = addAdditionalCode;
    this.btnIncrement = btnIncrement;
    this.etUserQuantityFound = etUserQuantityFound;
    this.headerBarrier = headerBarrier;
    this.llAddUserQuantity = llAddUserQuantity;
    this.llyAddNewBarcode = llyAddNewBarcode;
    this.productImage = productImage;
    this.productItemList = productItemList;
    this.productNameBrand = productNameBrand;
    this.productPackage = productPackage;
    this.textProductQuantity = textProductQuantity;
    this.textRequestedLabel = textRequestedLabel;
    this.tvUserQuantityFound = tvUserQuantityFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes parent only a source of layout params; with attachToParent true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.product_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductItemDetailBinding bind(@NonNull View rootView) {
    // No null check or root cast comes first: a null rootView fails at the first findViewById, and
    // the ConstraintLayout cast happens only at the constructor call after all lookups.
    int id;
    // Any break skips the return and reaches the throw; id still holds the last looked-up id, so
    // the report names the first view missing in this order.
    missingId: {
      id = R.id.add_additional_code;
      TextView addAdditionalCode = (TextView) rootView.findViewById(id);
      if (addAdditionalCode == null) {
        break missingId;
      }

      id = R.id.btn_increment;
      ImageButton btnIncrement = (ImageButton) rootView.findViewById(id);
      if (btnIncrement == null) {
        break missingId;
      }

      id = R.id.et_user_quantity_found;
      // Must be an EditText at this id; a plain TextView there throws ClassCastException instead
      // of the missing-view error.
      EditText etUserQuantityFound = (EditText) rootView.findViewById(id);
      if (etUserQuantityFound == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      Barrier headerBarrier = (Barrier) rootView.findViewById(id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.ll_add_user_quantity;
      LinearLayout llAddUserQuantity = (LinearLayout) rootView.findViewById(id);
      if (llAddUserQuantity == null) {
        break missingId;
      }

      id = R.id.lly_add_new_barcode;
      LinearLayout llyAddNewBarcode = (LinearLayout) rootView.findViewById(id);
      if (llyAddNewBarcode == null) {
        break missingId;
      }

      id = R.id.product_image;
      SimpleDraweeView productImage = (SimpleDraweeView) rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_item_list;
      RecyclerView productItemList = (RecyclerView) rootView.findViewById(id);
      if (productItemList == null) {
        break missingId;
      }

      id = R.id.product_name_brand;
      TextView productNameBrand = (TextView) rootView.findViewById(id);
      if (productNameBrand == null) {
        break missingId;
      }

      id = R.id.product_package;
      TextView productPackage = (TextView) rootView.findViewById(id);
      if (productPackage == null) {
        break missingId;
      }

      id = R.id.text_product_quantity;
      TextView textProductQuantity = (TextView) rootView.findViewById(id);
      if (textProductQuantity == null) {
        break missingId;
      }

      id = R.id.text_requested_label;
      TextView textRequestedLabel = (TextView) rootView.findViewById(id);
      if (textRequestedLabel == null) {
        break missingId;
      }

      id = R.id.tv_user_quantity_found;
      TextView tvUserQuantityFound = (TextView) rootView.findViewById(id);
      if (tvUserQuantityFound == null) {
        break missingId;
      }

      // The root cast happens here, so a non-ConstraintLayout root with all children present
      // throws ClassCastException only after thirteen successful lookups.
      return new ProductItemDetailBinding((ConstraintLayout) rootView, addAdditionalCode,
          btnIncrement, etUserQuantityFound, headerBarrier, llAddUserQuantity, llyAddNewBarcode,
          productImage, productItemList, productNameBrand, productPackage, textProductQuantity,
          textRequestedLabel, tvUserQuantityFound);
    }
    // For example, if product_item_list is absent, the message ends with ":id/product_item_list",
    // taken from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
