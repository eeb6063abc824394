/*
 * Collects the views of one quantity-entry layout into final fields: two input fields, one on a
 * keypad edit text and one on a TextInputEditText, add, reduce, done and enter-later buttons, two
 * text labels, a product row, and ConstraintLayout helpers. inflate creates the root and passes it
 * to bind. bind looks up sixteen views by id in a fixed order, wraps each of the two separators in
 * its own nested binding, and builds the object only when none is missing. mainContainer is not
 * looked up; it is the root itself.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtenix.library.customnumericpad.KeyPadEditText;
import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.picking.itemfields.components.ProductRow;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentProductFieldsQuantityBinding implements ViewBinding {
  /**
   * The inflated top view; bind casts it to ConstraintLayout and getRoot returns this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  /**
   * A ConstraintLayout Guideline is an invisible positioning line; it takes no space and is bound
   * here so its position can be read or changed.
   */
  @NonNull
  public final Guideline buttonsGuide;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button enterLaterButton;

  /**
   * A ConstraintLayout Barrier sits at the outer edge of the views it references and moves as they
   * change size, so views constrained to it follow the widest or tallest of them.
   */
  @NonNull
  public final Barrier fieldQuantityBarrier;

  /**
   * The two separators are held as nested bindings rather than as Views; their inner views are
   * reached through those objects.
   */
  @NonNull
  public final ViewHorizontalLineBinding fieldQuantitySeparator;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final ViewHorizontalLineBinding laterQuantitySeparator;

  @NonNull
  public final RelativeLayout layoutKeypadContainer;

  /**
   * Same instance as rootView, because bind takes it from the root and not from a lookup.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final KeyPadEditText measureEditText;

  @NonNull
  public final TextInputLayout measureField;

  @NonNull
  public final ProductRow productRow;

  @NonNull
  public final MaterialTextView quantityLabel;

  @NonNull
  public final Button reduceButton;

  @NonNull
  public final MaterialTextView requesterText;

  /**
   * A plain TextInputEditText, unlike measureEditText, which is a KeyPadEditText; the two fields
   * are bound as different types.
   */
  @NonNull
  public final TextInputEditText unitsEditText;

  @NonNull
  public final TextInputLayout unitsField;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; no argument is
   * checked here.
   */
  private FragmentProductFieldsQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull Guideline buttonsGuide, @NonNull Button doneButton,
      @NonNull Button enterLaterButton, @NonNull Barrier fieldQuantityBarrier,
      @NonNull ViewHorizontalLineBinding fieldQuantitySeparator,
      @NonNull ConstraintLayout infoContainer,
      @NonNull ViewHorizontalLineBinding laterQuantitySeparator,
      @NonNull RelativeLayout layoutKeypadContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull KeyPadEditText measureEditText, @NonNull TextInputLayout measureField,
      @NonNull ProductRow productRow, @NonNull MaterialTextView quantityLabel,
      @NonNull Button reduceButton, @NonNull MaterialTextView requesterText,
      @NonNull TextInputEditText unitsEditText, @NonNull TextInputLayout unitsField) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.buttonsGuide = buttonsGuide;
    this.doneButton = doneButton;
    this.enterLaterButton = enterLaterButton;
    this.fieldQuantityBarrier = fieldQuantityBarrier;
    this.fieldQuantitySeparator = fieldQuantitySeparator;
    this.infoContainer = infoContainer;
    this.laterQuantitySeparator = laterQuantitySeparator;
    this.layoutKeypadContainer = layoutKeypadContainer;
    this.mainContainer = mainContainer;
    this.measureEditText = measureEditText;
    this.measureField = measureField;
    this.productRow = productRow;
    this.quantityLabel = quantityLabel;
    this.reduceButton = reduceButton;
    this.requesterText = requesterText;
    this.unitsEditText = unitsEditText;
    this.unitsField = unitsField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductFieldsQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ size attributes, and attaching the root to a
    // hierarchy is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductFieldsQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the new root, which bind needs; a
    // non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.fragment_product_fields_quantity, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductFieldsQuantityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block with id still on the failed lookup, skipping the
    // return; lookups go in this order, so if buttons_guide and units_field were both absent, only
    // buttons_guide would be named.
    missingId: {
      id = R.id.add_button;
      Button addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.buttons_guide;
      // findViewById also finds invisible helpers such as this Guideline and the Barrier below,
      // because they are Views in the same tree.
      Guideline buttonsGuide = rootView.findViewById(id);
      if (buttonsGuide == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.enter_later_button;
      Button enterLaterButton = rootView.findViewById(id);
      if (enterLaterButton == null) {
        break missingId;
      }

      id = R.id.field_quantity_barrier;
      Barrier fieldQuantityBarrier = rootView.findViewById(id);
      if (fieldQuantityBarrier == null) {
        break missingId;
      }

      id = R.id.field_quantity_separator;
      View fieldQuantitySeparator = rootView.findViewById(id);
      if (fieldQuantitySeparator == null) {
        break missingId;
      }
      // Runs only after the separator was found, so ViewHorizontalLineBinding.bind never receives
      // null from here.
      ViewHorizontalLineBinding binding_fieldQuantitySeparator = ViewHorizontalLineBinding.bind(fieldQuantitySeparator);

      id = R.id.info_container;
      ConstraintLayout infoContainer = rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.later_quantity_separator;
      View laterQuantitySeparator = rootView.findViewById(id);
      if (laterQuantitySeparator == null) {
        break missingId;
      }
      // A second, separate nested binding; each separator is found by its own id, so the two never
      // share one binding object.
      ViewHorizontalLineBinding binding_laterQuantitySeparator = ViewHorizontalLineBinding.bind(laterQuantitySeparator);

      id = R.id.layout_keypad_container;
      RelativeLayout layoutKeypadContainer = rootView.findViewById(id);
      if (layoutKeypadContainer == null) {
        break missingId;
      }

      // This cast runs before the later lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here even if measure_edit_text or a later view is also missing.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.measure_edit_text;
      KeyPadEditText measureEditText = rootView.findViewById(id);
      if (measureEditText == null) {
        break missingId;
      }

      id = R.id.measure_field;
      TextInputLayout measureField = rootView.findViewById(id);
      if (measureField == null) {
        break missingId;
      }

      id = R.id.product_row;
      ProductRow productRow = rootView.findViewById(id);
      if (productRow == null) {
        break missingId;
      }

      id = R.id.quantity_label;
      MaterialTextView quantityLabel = rootView.findViewById(id);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.reduce_button;
      Button reduceButton = rootView.findViewById(id);
      if (reduceButton == null) {
        break missingId;
      }

      id = R.id.requester_text;
      MaterialTextView requesterText = rootView.findViewById(id);
      if (requesterText == null) {
        break missingId;
      }

      id = R.id.units_edit_text;
      TextInputEditText unitsEditText = rootView.findViewById(id);
      if (unitsEditText == null) {
        break missingId;
      }

      id = R.id.units_field;
      TextInputLayout unitsField = rootView.findViewById(id);
      if (unitsField == null) {
        break missingId;
      }

      // rootView is passed as both the root and mainContainer, and each separator is passed as its
      // nested binding, not as the raw View.
      return new FragmentProductFieldsQuantityBinding((ConstraintLayout) rootView, addButton,
          buttonsGuide, doneButton, enterLaterButton, fieldQuantityBarrier,
          binding_fieldQuantitySeparator, infoContainer, binding_laterQuantitySeparator,
          layoutKeypadContainer, mainContainer, measureEditText, measureField, productRow,
          quantityLabel, reduceButton, requesterText, unitsEditText, unitsField);
    }
    // getResourceName gives the failed id as a package:type/entry name; an id unknown to these
    // resources throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch is raised as an unchecked NullPointerException when bind runs, so a layout that
    // lacks a required view fails before any field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
