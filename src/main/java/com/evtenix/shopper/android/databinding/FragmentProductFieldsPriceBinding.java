/*
 * Collects the views of one price-entry layout into final fields: a keypad price field inside a
 * TextInputLayout, two helper text views, a product row, and buttons for done and total price.
 * Either inflate method creates the root and passes it to bind, which looks up each view by id in
 * a fixed order. The first absent view stops the lookups and is reported by resource name. The
 * separator is held as its own nested binding, and mainContainer is the root itself rather than a
 * looked-up child.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.library.customnumericpad.KeyPadEditText;
import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.picking.itemfields.components.ProductRow;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProductFieldsPriceBinding implements ViewBinding {
  /**
   * The layout's top view; bind requires it to be a ConstraintLayout and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final RelativeLayout layoutKeypadContainer;

  /**
   * Always the same object as rootView, because bind assigns the root here instead of searching by
   * id.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final MaterialTextView priceBranchHelper;

  @NonNull
  public final KeyPadEditText priceEditText;

  @NonNull
  public final TextInputLayout priceField;

  /**
   * A nested binding around the separator view, so its inner views are reached through this object
   * and not directly.
   */
  @NonNull
  public final ViewHorizontalLineBinding priceFieldTotalButtonSeparator;

  @NonNull
  public final ProductRow productRow;

  @NonNull
  public final MaterialTextView storePrice;

  @NonNull
  public final Button totalPriceButton;

  /**
   * Private, so every instance passes through bind and every field is non-null as annotated.
   */
  private FragmentProductFieldsPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button doneButton, @NonNull ConstraintLayout infoContainer,
      @NonNull RelativeLayout layoutKeypadContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull MaterialTextView priceBranchHelper, @NonNull KeyPadEditText priceEditText,
      @NonNull TextInputLayout priceField,
      @NonNull ViewHorizontalLineBinding priceFieldTotalButtonSeparator,
      @NonNull ProductRow productRow, @NonNull MaterialTextView storePrice,
      @NonNull Button totalPriceButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.infoContainer = infoContainer;
    this.layoutKeypadContainer = layoutKeypadContainer;
    this.mainContainer = mainContainer;
    this.priceBranchHelper = priceBranchHelper;
    this.priceEditText = priceEditText;
    this.priceField = priceField;
    this.priceFieldTotalButtonSeparator = priceFieldTotalButtonSeparator;
    this.productRow = productRow;
    this.storePrice = storePrice;
    this.totalPriceButton = totalPriceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductFieldsPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ size attributes are ignored and the caller has to add
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductFieldsPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with true it would return parent; bind needs
    // the new root, and a non-null parent still gives it fitting LayoutParams.
    View root = inflater.inflate(R.layout.fragment_product_fields_price, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView runs on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductFieldsPriceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id on the lookup that failed; with
    // price_field and store_price both absent, only price_field is named because it is searched
    // first.
    missingId: {
      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.info_container;
      ConstraintLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.layout_keypad_container;
      RelativeLayout layoutKeypadContainer = rootView.findViewById(id);
      if (layoutKeypadContainer == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point even if the views after it are
      // missing.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.price_branch_helper;
      MaterialTextView priceBranchHelper = rootView.findViewById(id);
      if (priceBranchHelper == null) {
        break missingId;
      }

      id = R.id.price_edit_text;
      KeyPadEditText priceEditText = rootView.findViewById(id);
      if (priceEditText == null) {
        break missingId;
      }

      id = R.id.price_field;
      TextInputLayout priceField = rootView.findViewById(id);
      if (priceField == null) {
        break missingId;
      }

      id = R.id.price_field_total_button_separator;
      View priceFieldTotalButtonSeparator = rootView.findViewById(id);
      if (priceFieldTotalButtonSeparator == null) {
        break missingId;
      }
      // Reached only when the separator was found, so ViewHorizontalLineBinding.bind never
      // receives null from this method.
      ViewHorizontalLineBinding binding_priceFieldTotalButtonSeparator = ViewHorizontalLineBinding.bind(priceFieldTotalButtonSeparator);

      id = R.id.product_row;
      ProductRow productRow = rootView.findViewById(id);
      if (productRow == null) {
        break missingId;
      }

      id = R.id.store_price;
      MaterialTextView storePrice = rootView.findViewById(id);
      if (storePrice == null) {
        break missingId;
      }

      id = R.id.total_price_button;
      Button totalPriceButton = rootView.findViewById(id);
      if (totalPriceButton == null) {
        break missingId;
      }

      // rootView fills both the root and the mainContainer slots.
      return new FragmentProductFieldsPriceBinding((ConstraintLayout) rootView, doneButton,
          infoContainer, layoutKeypadContainer, mainContainer, priceBranchHelper, priceEditText,
          priceField, binding_priceFieldTotalButtonSeparator, productRow, storePrice,
          totalPriceButton);
    }
    // Converts the failed numeric id into its package:type/entry name; an id these resources do
    // not contain makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so the layout mismatch shows at bind time without forcing
    // callers to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
