/*
 * Binds the views of the item_self_resolution_validation layout, a CardView root holding product
 * images, a description container and several product text views, to typed final fields. Callers
 * either use one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root to bind directly. bind looks up each child by id in a fixed order and either returns an
 * instance whose fields are all non-null or throws, naming the first id it could not find.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemSelfResolutionValidationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewArrow;

  @NonNull
  public final ImageView imageViewProductPicture;

  @NonNull
  public final LinearLayout linearLayoutProductDescription;

  @NonNull
  public final RelativeLayout relativeLayoutContainer;

  @NonNull
  public final CardView samplingImageLayout;

  @NonNull
  public final TextView textViewProductIssues;

  @NonNull
  public final TextView textViewProductName;

  @NonNull
  public final TextView textViewProductPackage;

  @NonNull
  public final TextView textViewProductPriceFound;

  @NonNull
  public final TextView textViewProductPriceFoundLabel;

  @NonNull
  public final TextView textViewProductQuantityFound;

  /**
   * Private, so instances come only from bind, which passes in only views it has already checked
   * for null; each reference is stored once and never reassigned.
   */
  private ItemSelfResolutionValidationBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewArrow, @NonNull ImageView imageViewProductPicture,
      @NonNull LinearLayout linearLayoutProductDescription,
      @NonNull RelativeLayout relativeLayoutContainer, @NonNull CardView samplingImageLayout,
      @NonNull TextView textViewProductIssues, @NonNull TextView textViewProductName,
      @NonNull TextView textViewProductPackage, @NonNull TextView textViewProductPriceFound,
      @NonNull TextView textViewProductPriceFoundLabel,
      @NonNull TextView textViewProductQuantityFound) {
    this.rootView = rootView;
    this.imageViewArrow = imageViewArrow;
    this.imageViewProductPicture = imageViewProductPicture;
    this.linearLayoutProductDescription = linearLayoutProductDescription;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.samplingImageLayout = samplingImageLayout;
    this.textViewProductIssues = textViewProductIssues;
    this.textViewProductName = textViewProductName;
    this.textViewProductPackage = textViewProductPackage;
    this.textViewProductPriceFound = textViewProductPriceFound;
    this.textViewProductPriceFoundLabel = textViewProductPriceFoundLabel;
    this.textViewProductQuantityFound = textViewProductQuantityFound;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfResolutionValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfResolutionValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent is passed only so
    // the inflater can build layout parameters for the root, and attaching is a separate addView
    // below, so the layout's own root is returned rather than the parent.
    View root = inflater.inflate(R.layout.item_self_resolution_validation, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; the view is added before bind runs, so a bind failure leaves it
    // already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and its descendants at any depth, and each generic result is
   * cast to the declared field type on assignment. A view with the right id but the wrong class
   * therefore fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ItemSelfResolutionValidationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for every failed lookup: break skips the constructor
    // call and lands at the throw with id still holding the id that was not found. Lookups run in
    // field order, so only the first missing view is reported.
    missingId: {
      id = R.id.imageView_arrow;
      ImageView imageViewArrow = rootView.findViewById(id);
      if (imageViewArrow == null) {
        break missingId;
      }

      id = R.id.imageView_product_picture;
      ImageView imageViewProductPicture = rootView.findViewById(id);
      if (imageViewProductPicture == null) {
        break missingId;
      }

      id = R.id.linearLayout_product_description;
      LinearLayout linearLayoutProductDescription = rootView.findViewById(id);
      if (linearLayoutProductDescription == null) {
        break missingId;
      }

      id = R.id.relativeLayout_container;
      RelativeLayout relativeLayoutContainer = rootView.findViewById(id);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.sampling_image_layout;
      CardView samplingImageLayout = rootView.findViewById(id);
      if (samplingImageLayout == null) {
        break missingId;
      }

      id = R.id.textView_product_issues;
      TextView textViewProductIssues = rootView.findViewById(id);
      if (textViewProductIssues == null) {
        break missingId;
      }

      id = R.id.textView_product_name;
      TextView textViewProductName = rootView.findViewById(id);
      // Example: if textView_product_name were absent, the six lookups above would succeed, this
      // break would fire, and the message would name textView_product_name.
      if (textViewProductName == null) {
        break missingId;
      }

      id = R.id.textView_product_package;
      TextView textViewProductPackage = rootView.findViewById(id);
      if (textViewProductPackage == null) {
        break missingId;
      }

      id = R.id.textView_product_price_found;
      TextView textViewProductPriceFound = rootView.findViewById(id);
      if (textViewProductPriceFound == null) {
        break missingId;
      }

      id = R.id.textView_product_price_found_label;
      TextView textViewProductPriceFoundLabel = rootView.findViewById(id);
      if (textViewProductPriceFoundLabel == null) {
        break missingId;
      }

      id = R.id.textView_product_quantity_found;
      TextView textViewProductQuantityFound = rootView.findViewById(id);
      if (textViewProductQuantityFound == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eleven child lookups succeed, so a root of
      // another class fails here with ClassCastException.
      return new ItemSelfResolutionValidationBinding((CardView) rootView, imageViewArrow,
          imageViewProductPicture, linearLayoutProductDescription, relativeLayoutContainer,
          samplingImageLayout, textViewProductIssues, textViewProductName, textViewProductPackage,
          textViewProductPriceFound, textViewProductPriceFoundLabel, textViewProductQuantityFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
