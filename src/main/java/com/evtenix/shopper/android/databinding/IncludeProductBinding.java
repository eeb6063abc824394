/*
 * Binds the include_product layout, a ConstraintLayout root with twelve required children. They
 * are two Barriers, two ImageViews, a CardView, five TextViews, a FrameLayout and a RadioButton.
 * inflate creates the tree from R.layout.include_product and defers to bind. bind also accepts a
 * tree inflated by other means, as long as every id is found under the root passed in. bind
 * searches the ids in field order and either returns a binding holding all twelve references plus
 * the root, or throws naming the first id it could not find.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class IncludeProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that position other views rather than draw content. bind
   * still requires them like any other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierBottom;

  /**
   * Only the reference is held here; any click handling on this image is set by the code that uses
   * the binding.
   */
  @NonNull
  public final ImageView deleteAlternativeButton;

  @NonNull
  public final Barrier quantityBarrier;

  @NonNull
  public final ImageView replacingProductImage;

  @NonNull
  public final CardView replacingProductImageLayout;

  @NonNull
  public final TextView replacingProductNameBrand;

  @NonNull
  public final TextView replacingProductPackage;

  @NonNull
  public final TextView replacingProductPrice;

  @NonNull
  public final TextView replacingProductQuantity;

  /**
   * This container and the replacingProductQuantity text view inside the same layout are both
   * required by bind, so both ids must stay in the layout.
   */
  @NonNull
  public final FrameLayout replacingProductQuantityContainer;

  @NonNull
  public final RadioButton replacingProductRadioButton;

  @NonNull
  public final TextView replacingProductSelectedByCustomer;

  /**
   * Private; only bind calls it, with all twelve views already checked for null.
   */
  private IncludeProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ImageView deleteAlternativeButton,
      @NonNull Barrier quantityBarrier, @NonNull ImageView replacingProductImage,
      @NonNull CardView replacingProductImageLayout,
      @NonNull TextView replacingProductNameBrand, @NonNull TextView replacingProductPackage,
      @NonNull TextView replacingProductPrice, @NonNull TextView replacingProductQuantity,
      @NonNull FrameLayout replacingProductQuantityContainer,
      @NonNull RadioButton replacingProductRadioButton,
      @NonNull TextView replacingProductSelectedByCustomer) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.deleteAlternativeButton = deleteAlternativeButton;
    this.quantityBarrier = quantityBarrier;
    this.replacingProductImage = replacingProductImage;
    this.replacingProductImageLayout = replacingProductImageLayout;
    this.replacingProductNameBrand = replacingProductNameBrand;
    this.replacingProductPackage = replacingProductPackage;
    this.replacingProductPrice = replacingProductPrice;
    this.replacingProductQuantity = replacingProductQuantity;
    this.replacingProductQuantityContainer = replacingProductQuantityContainer;
    this.replacingProductRadioButton = replacingProductRadioButton;
    this.replacingProductSelectedByCustomer = replacingProductSelectedByCustomer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, since attachToRoot is always false. A true
    // attachToParent is handled by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Twelve lookups run from barrier_bottom to replacing_product_selected_by_customer. A layout
    // missing quantity_barrier fails at the third lookup and reports it, even if later ids are
    // also absent, because the later ones are never searched.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = rootView.findViewById(id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.delete_alternative_button;
      ImageView deleteAlternativeButton = rootView.findViewById(id);
      if (deleteAlternativeButton == null) {
        break missingId;
      }

      id = R.id.quantity_barrier;
      Barrier quantityBarrier = rootView.findViewById(id);
      if (quantityBarrier == null) {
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

      id = R.id.replacing_product_name_brand;
      TextView replacingProductNameBrand = rootView.findViewById(id);
      if (replacingProductNameBrand == null) {
        break missingId;
      }

      id = R.id.replacing_product_package;
      TextView replacingProductPackage = rootView.findViewById(id);
      if (replacingProductPackage == null) {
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

      id = R.id.replacing_product_quantity_container;
      FrameLayout replacingProductQuantityContainer = rootView.findViewById(id);
      if (replacingProductQuantityContainer == null) {
        break missingId;
      }

      id = R.id.replacing_product_radio_button;
      RadioButton replacingProductRadioButton = rootView.findViewById(id);
      if (replacingProductRadioButton == null) {
        break missingId;
      }

      id = R.id.replacing_product_selected_by_customer;
      TextView replacingProductSelectedByCustomer = rootView.findViewById(id);
      if (replacingProductSelectedByCustomer == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new IncludeProductBinding((ConstraintLayout) rootView, barrierBottom,
          deleteAlternativeButton, quantityBarrier, replacingProductImage,
          replacingProductImageLayout, replacingProductNameBrand, replacingProductPackage,
          replacingProductPrice, replacingProductQuantity, replacingProductQuantityContainer,
          replacingProductRadioButton, replacingProductSelectedByCustomer);
    }
    // getResourceName yields the full package:id/entry form, so the message identifies the missing
    // view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
