/*
 * Collects the views of one product-entry layout, among them a keypad text field inside a
 * TextInputLayout, two buttons and a product row, into final fields. inflate creates the root and
 * passes it to bind. bind looks up each view under the root, wraps the separator in its own
 * binding, and builds the object only if nothing is missing. mainContainer is not looked up by id:
 * it is the root itself, so the two fields always refer to the same view.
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

public final class FragmentProductFieldsBarcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KeyPadEditText barCodeEditText;

  @NonNull
  public final TextInputLayout barCodeField;

  @NonNull
  public final Button doneButton;

  /**
   * Held as a nested binding for the separator rather than as a plain View; the separator's own
   * views are reached through that object.
   */
  @NonNull
  public final ViewHorizontalLineBinding fieldButtonSeparator;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final RelativeLayout layoutKeypadContainer;

  /**
   * Same instance as rootView, because bind takes it from the root and not by id.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ProductRow productRow;

  @NonNull
  public final Button scanBarcodeButton;

  private FragmentProductFieldsBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyPadEditText barCodeEditText, @NonNull TextInputLayout barCodeField,
      @NonNull Button doneButton, @NonNull ViewHorizontalLineBinding fieldButtonSeparator,
      @NonNull ConstraintLayout infoContainer, @NonNull RelativeLayout layoutKeypadContainer,
      @NonNull ConstraintLayout mainContainer, @NonNull ProductRow productRow,
      @NonNull Button scanBarcodeButton) {
    this.rootView = rootView;
    this.barCodeEditText = barCodeEditText;
    this.barCodeField = barCodeField;
    this.doneButton = doneButton;
    this.fieldButtonSeparator = fieldButtonSeparator;
    this.infoContainer = infoContainer;
    this.layoutKeypadContainer = layoutKeypadContainer;
    this.mainContainer = mainContainer;
    this.productRow = productRow;
    this.scanBarcodeButton = scanBarcodeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductFieldsBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ size attributes are dropped and the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductFieldsBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root and not the parent, which bind requires;
    // attaching, if asked, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_product_fields_barcode, parent, false);
    // parent must not be null when attachToParent is true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductFieldsBarcodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out here with id left on the failed lookup, so the throw below names
    // exactly that view and none after it.
    missingId: {
      id = R.id.bar_code_edit_text;
      KeyPadEditText barCodeEditText = rootView.findViewById(id);
      if (barCodeEditText == null) {
        break missingId;
      }

      id = R.id.bar_code_field;
      TextInputLayout barCodeField = rootView.findViewById(id);
      if (barCodeField == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.field_button_separator;
      View fieldButtonSeparator = rootView.findViewById(id);
      if (fieldButtonSeparator == null) {
        break missingId;
      }
      // This runs only after the separator lookup succeeded, so ViewHorizontalLineBinding.bind is
      // never handed null from here.
      ViewHorizontalLineBinding binding_fieldButtonSeparator = ViewHorizontalLineBinding.bind(fieldButtonSeparator);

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

      // No id is set here, since the root is the main container; a root that is not a
      // ConstraintLayout fails on this cast with ClassCastException before product_row and
      // scan_barcode_button are looked up.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.product_row;
      ProductRow productRow = rootView.findViewById(id);
      if (productRow == null) {
        break missingId;
      }

      id = R.id.scan_barcode_button;
      Button scanBarcodeButton = rootView.findViewById(id);
      if (scanBarcodeButton == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainContainer.
      return new FragmentProductFieldsBarcodeBinding((ConstraintLayout) rootView, barCodeEditText,
          barCodeField, doneButton, binding_fieldButtonSeparator, infoContainer,
          layoutKeypadContainer, mainContainer, productRow, scanBarcodeButton);
    }
    // The numeric id becomes a readable package:type/entry name; an id unknown to these resources
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view surfaces as this unchecked exception at bind time, not
    // later when a field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
