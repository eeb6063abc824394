/*
 * Turns the activity_product_scan layout into an object with eighteen typed view fields. It
 * follows the same route as the other bindings: inflate builds the tree and may attach it to a
 * parent, then bind looks up each view by id and calls the private constructor. bind throws if the
 * root is not a CoordinatorLayout or if any of the eighteen ids is absent from the tree. Among the
 * fields are a RecyclerView, a NestedScrollView and a SimpleDraweeView image view. Callers use
 * them after inflate without further lookups.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Every instance has passed bind's checks, so no field of an instance is ever null.
 */
public final class ActivityProductScanBinding implements ViewBinding {
  /**
   * Only getRoot exposes the root, and it returns it typed as CoordinatorLayout, the same class
   * bind casts to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button inputBarcodeButton;

  @NonNull
  public final TextView noProductsToScan;

  @NonNull
  public final TextView packageLabel;

  @NonNull
  public final TextView productBarcode;

  @NonNull
  public final TextView productBrand;

  @NonNull
  public final TextView productBrandLabel;

  @NonNull
  public final ConstraintLayout productDetailsForm;

  @NonNull
  public final NestedScrollView productDetailsScroll;

  /**
   * The image field is a SimpleDraweeView, not a plain ImageView, so callers must use that class's
   * API to set the image.
   */
  @NonNull
  public final SimpleDraweeView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPackage;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPriceLabel;

  @NonNull
  public final TextView productScanLabel;

  @NonNull
  public final RecyclerView recyclerViewReasons;

  @NonNull
  public final Button scanProductButton;

  /**
   * Although named as a button, this field is typed TextView. The layout element with the
   * skipButton id must be a TextView or a subclass of it for bind to succeed.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Stores the views exactly as bind passes them; all of bind's checks have already been done.
   */
  private ActivityProductScanBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button inputBarcodeButton, @NonNull TextView noProductsToScan,
      @NonNull TextView packageLabel, @NonNull TextView productBarcode,
      @NonNull TextView productBrand, @NonNull TextView productBrandLabel,
      @NonNull ConstraintLayout productDetailsForm,
      @NonNull NestedScrollView productDetailsScroll, @NonNull SimpleDraweeView productImage,
      @NonNull TextView productName, @NonNull TextView productPackage,
      @NonNull TextView productPrice, @NonNull TextView productPriceLabel,
      @NonNull TextView productScanLabel, @NonNull RecyclerView recyclerViewReasons,
      @NonNull Button scanProductButton, @NonNull TextView skipButton,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.inputBarcodeButton = inputBarcodeButton;
    this.noProductsToScan = noProductsToScan;
    this.packageLabel = packageLabel;
    this.productBarcode = productBarcode;
    this.productBrand = productBrand;
    this.productBrandLabel = productBrandLabel;
    this.productDetailsForm = productDetailsForm;
    this.productDetailsScroll = productDetailsScroll;
    this.productImage = productImage;
    this.productName = productName;
    this.productPackage = productPackage;
    this.productPrice = productPrice;
    this.productPriceLabel = productPriceLabel;
    this.productScanLabel = productScanLabel;
    this.recyclerViewReasons = recyclerViewReasons;
    this.scanProductButton = scanProductButton;
    this.skipButton = skipButton;
    this.toolbarActionbar = toolbarActionbar;
  }

  /**
   * Returns the view given to bind, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument form with no parent, so the tree is built standalone and left
   * unattached.
   */
  @NonNull
  public static ActivityProductScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a new tree, so bindings from separate calls never share views.
   */
  @NonNull
  public static ActivityProductScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params can be generated from it; the false argument keeps the
    // inflater from adding the view itself.
    View root = inflater.inflate(R.layout.activity_product_scan, parent, false);
    if (attachToParent) {
      // addView runs only on request, and parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductScanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // A break jumps past the return to the throw, with id left holding the id that failed.
    missingId: {
      // Ids here mix naming styles (camelCase and snake_case); each must match the layout's id
      // exactly, since R.id fields are named after them.
      id = R.id.inputBarcodeButton;
      Button inputBarcodeButton = rootView.findViewById(id);
      if (inputBarcodeButton == null) {
        break missingId;
      }

      id = R.id.no_products_to_scan;
      TextView noProductsToScan = rootView.findViewById(id);
      if (noProductsToScan == null) {
        break missingId;
      }

      id = R.id.package_label;
      TextView packageLabel = rootView.findViewById(id);
      if (packageLabel == null) {
        break missingId;
      }

      id = R.id.product_barcode;
      TextView productBarcode = rootView.findViewById(id);
      if (productBarcode == null) {
        break missingId;
      }

      id = R.id.product_brand;
      TextView productBrand = rootView.findViewById(id);
      if (productBrand == null) {
        break missingId;
      }

      id = R.id.product_brand_label;
      TextView productBrandLabel = rootView.findViewById(id);
      if (productBrandLabel == null) {
        break missingId;
      }

      id = R.id.product_details_form;
      ConstraintLayout productDetailsForm = rootView.findViewById(id);
      if (productDetailsForm == null) {
        break missingId;
      }

      id = R.id.product_details_scroll;
      NestedScrollView productDetailsScroll = rootView.findViewById(id);
      if (productDetailsScroll == null) {
        break missingId;
      }

      id = R.id.product_image;
      SimpleDraweeView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_package;
      TextView productPackage = rootView.findViewById(id);
      if (productPackage == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = rootView.findViewById(id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_label;
      TextView productPriceLabel = rootView.findViewById(id);
      if (productPriceLabel == null) {
        break missingId;
      }

      id = R.id.product_scan_label;
      TextView productScanLabel = rootView.findViewById(id);
      if (productScanLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView_reasons;
      RecyclerView recyclerViewReasons = rootView.findViewById(id);
      if (recyclerViewReasons == null) {
        break missingId;
      }

      id = R.id.scanProductButton;
      Button scanProductButton = rootView.findViewById(id);
      if (scanProductButton == null) {
        break missingId;
      }

      // findViewById casts its result to TextView when it is assigned. A view of an unrelated type
      // with this id throws ClassCastException, not the missing-view error.
      id = R.id.skipButton;
      TextView skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Cast of the root to CoordinatorLayout; a layout with any other root class fails here after
      // every lookup has succeeded.
      return new ActivityProductScanBinding((CoordinatorLayout) rootView, inputBarcodeButton,
          noProductsToScan, packageLabel, productBarcode, productBrand, productBrandLabel,
          productDetailsForm, productDetailsScroll, productImage, productName, productPackage,
          productPrice, productPriceLabel, productScanLabel, recyclerViewReasons, scanProductButton,
          skipButton, toolbarActionbar);
    }
    // For example, if product_price is absent, id is R.id.product_price and the message names that
    // resource in package:id/product_price form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
