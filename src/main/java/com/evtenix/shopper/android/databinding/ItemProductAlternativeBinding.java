/*
 * Gives typed, non-null access to the eighteen views of a product-alternative row inside its
 * ConstraintLayout root. These mix text, image and radio-button widgets with four Barrier helpers
 * and a SimpleDraweeView. The inflate overloads create the row from item_product_alternative and
 * pass its root to bind, which resolves the children one by one in declaration order and throws on
 * the first id it cannot find. The private constructor only stores what bind found, so a binding
 * exists only when every lookup succeeded.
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
import com.facebook.drawee.view.SimpleDraweeView;

public final class ItemProductAlternativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alternativeOnStandby;

  /**
   * Barriers are ConstraintLayout helpers that place themselves at the edge of the views they
   * reference and draw nothing themselves; holding them here lets callers reach them like any
   * other child.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final ImageView deleteAlternativeButton;

  @NonNull
  public final ImageView editAlternativeButton;

  @NonNull
  public final Barrier quantityBarrier;

  @NonNull
  public final TextView replacingCustomerSelectedQuantityNotice;

  @NonNull
  public final TextView replacingProductEdited;

  /**
   * SimpleDraweeView is an image view that can load its picture from a URI through setImageURI,
   * rather than from a drawable.
   */
  @NonNull
  public final SimpleDraweeView replacingProductImage;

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

  @NonNull
  public final FrameLayout replacingProductQuantityContainer;

  /**
   * This is the only checkable view held by the binding, so the row's checked state is read and
   * set through this field.
   */
  @NonNull
  public final RadioButton replacingProductRadioButton;

  @NonNull
  public final TextView replacingProductSelectedByCustomer;

  @NonNull
  public final Barrier tagsBottomBarrier;

  /**
   * Private, so bind is the only way in and all eighteen arguments have passed its null checks.
   * Several parameters share a type, so a call with swapped arguments would still compile; the
   * order must match the call in bind.
   */
  private ItemProductAlternativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView alternativeOnStandby, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierButtons, @NonNull ImageView deleteAlternativeButton,
      @NonNull ImageView editAlternativeButton, @NonNull Barrier quantityBarrier,
      @NonNull TextView replacingCustomerSelectedQuantityNotice,
      @NonNull TextView replacingProductEdited,
      @NonNull SimpleDraweeView replacingProductImage,
      @NonNull CardView replacingProductImageLayout,
      @NonNull TextView replacingProductNameBrand, @NonNull TextView replacingProductPackage,
      @NonNull TextView replacingProductPrice, @NonNull TextView replacingProductQuantity,
      @NonNull FrameLayout replacingProductQuantityContainer,
      @NonNull RadioButton replacingProductRadioButton,
      @NonNull TextView replacingProductSelectedByCustomer, @NonNull Barrier tagsBottomBarrier) {
    this.rootView = rootView;
    this.alternativeOnStandby = alternativeOnStandby;
    this.barrierBottom = barrierBottom;
    this.barrierButtons = barrierButtons;
    this.deleteAlternativeButton = deleteAlternativeButton;
    this.editAlternativeButton = editAlternativeButton;
    this.quantityBarrier = quantityBarrier;
    this.replacingCustomerSelectedQuantityNotice = replacingCustomerSelectedQuantityNotice;
    this.replacingProductEdited = replacingProductEdited;
    this.replacingProductImage = replacingProductImage;
    this.replacingProductImageLayout = replacingProductImageLayout;
    this.replacingProductNameBrand = replacingProductNameBrand;
    this.replacingProductPackage = replacingProductPackage;
    this.replacingProductPrice = replacingProductPrice;
    this.replacingProductQuantity = replacingProductQuantity;
    this.replacingProductQuantityContainer = replacingProductQuantityContainer;
    this.replacingProductRadioButton = replacingProductRadioButton;
    this.replacingProductSelectedByCustomer = replacingProductSelectedByCustomer;
    this.tagsBottomBarrier = tagsBottomBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching. The caller must add
    // getRoot to a container, and the root's layout attributes have no parent to be turned into
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Example: with a RecyclerView as parent and attachToParent false, the row gets layout params
    // that fit the RecyclerView but stays detached.
    View root = inflater.inflate(R.layout.item_product_alternative, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductAlternativeBinding bind(@NonNull View rootView) {
    // Each lookup records the id of the first missing view before leaving the block.
    int id;
    // The labeled block takes the place of early returns: success returns from inside it, while
    // any break falls through to the shared error path below. The message-building code is
    // therefore written once, however many lookups there are.
    missingId: {
      // Example: a layout missing both edit_alternative_button and tags_bottom_barrier reports
      // only edit_alternative_button, the earlier of the two.
      ImageView alternativeOnStandby = rootView.findViewById(R.id.alternative_on_standby);
      if (alternativeOnStandby == null) {
        id = R.id.alternative_on_standby;
        break missingId;
      }
      // The Barrier type is enforced only by the cast on assignment, so a view found under this id
      // that is not a Barrier throws a ClassCastException here instead of the missing-view error.
      Barrier barrierBottom = rootView.findViewById(R.id.barrier_bottom);
      if (barrierBottom == null) {
        id = R.id.barrier_bottom;
        break missingId;
      }
      Barrier barrierButtons = rootView.findViewById(R.id.barrier_buttons);
      if (barrierButtons == null) {
        id = R.id.barrier_buttons;
        break missingId;
      }
      ImageView deleteAlternativeButton = rootView.findViewById(R.id.delete_alternative_button);
      if (deleteAlternativeButton == null) {
        id = R.id.delete_alternative_button;
        break missingId;
      }
      ImageView editAlternativeButton = rootView.findViewById(R.id.edit_alternative_button);
      if (editAlternativeButton == null) {
        id = R.id.edit_alternative_button;
        break missingId;
      }
      Barrier quantityBarrier = rootView.findViewById(R.id.quantity_barrier);
      if (quantityBarrier == null) {
        id = R.id.quantity_barrier;
        break missingId;
      }
      TextView replacingCustomerSelectedQuantityNotice = rootView.findViewById(R.id.replacing_customer_selected_quantity_notice);
      if (replacingCustomerSelectedQuantityNotice == null) {
        id = R.id.replacing_customer_selected_quantity_notice;
        break missingId;
      }
      TextView replacingProductEdited = rootView.findViewById(R.id.replacing_product_edited);
      if (replacingProductEdited == null) {
        id = R.id.replacing_product_edited;
        break missingId;
      }
      SimpleDraweeView replacingProductImage = rootView.findViewById(R.id.replacing_product_image);
      if (replacingProductImage == null) {
        id = R.id.replacing_product_image;
        break missingId;
      }
      CardView replacingProductImageLayout = rootView.findViewById(R.id.replacing_product_image_layout);
      if (replacingProductImageLayout == null) {
        id = R.id.replacing_product_image_layout;
        break missingId;
      }
      TextView replacingProductNameBrand = rootView.findViewById(R.id.replacing_product_name_brand);
      if (replacingProductNameBrand == null) {
        id = R.id.replacing_product_name_brand;
        break missingId;
      }
      TextView replacingProductPackage = rootView.findViewById(R.id.replacing_product_package);
      if (replacingProductPackage == null) {
        id = R.id.replacing_product_package;
        break missingId;
      }
      TextView replacingProductPrice = rootView.findViewById(R.id.replacing_product_price);
      if (replacingProductPrice == null) {
        id = R.id.replacing_product_price;
        break missingId;
      }
      TextView replacingProductQuantity = rootView.findViewById(R.id.replacing_product_quantity);
      if (replacingProductQuantity == null) {
        id = R.id.replacing_product_quantity;
        break missingId;
      }
      FrameLayout replacingProductQuantityContainer = rootView.findViewById(R.id.replacing_product_quantity_container);
      if (replacingProductQuantityContainer == null) {
        id = R.id.replacing_product_quantity_container;
        break missingId;
      }
      RadioButton replacingProductRadioButton = rootView.findViewById(R.id.replacing_product_radio_button);
      if (replacingProductRadioButton == null) {
        id = R.id.replacing_product_radio_button;
        break missingId;
      }
      TextView replacingProductSelectedByCustomer = rootView.findViewById(R.id.replacing_product_selected_by_customer);
      if (replacingProductSelectedByCustomer == null) {
        id = R.id.replacing_product_selected_by_customer;
        break missingId;
      }
      Barrier tagsBottomBarrier = rootView.findViewById(R.id.tags_bottom_barrier);
      if (tagsBottomBarrier == null) {
        id = R.id.tags_bottom_barrier;
        break missingId;
      }
      // The cast requires the layout's root element to be a ConstraintLayout. Each argument goes
      // to the constructor parameter in the same position, so this order must follow the
      // constructor's.
      return new ItemProductAlternativeBinding((ConstraintLayout) rootView, alternativeOnStandby,
          barrierBottom, barrierButtons, deleteAlternativeButton, editAlternativeButton,
          quantityBarrier, replacingCustomerSelectedQuantityNotice, replacingProductEdited,
          replacingProductImage, replacingProductImageLayout, replacingProductNameBrand,
          replacingProductPackage, replacingProductPrice, replacingProductQuantity,
          replacingProductQuantityContainer, replacingProductRadioButton,
          replacingProductSelectedByCustomer, tagsBottomBarrier);
    }
    // Only a break reaches this line, so id is always assigned. For a missing quantity_barrier,
    // the message ends in a name of the form package:id/quantity_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes any mismatch between this class and its layout surface when bind is
    // called, rather than as a null dereference later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
