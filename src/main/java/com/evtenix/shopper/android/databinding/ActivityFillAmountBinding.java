/*
 * Binds the activity_fill_amount layout, whose root is a RelativeLayout rather than a
 * CoordinatorLayout. It exposes the app bar, keypad container, text views, two edit fields and
 * toolbar as final fields. No included sub-layouts occur, so every field is a plain view found
 * directly by findViewById. The inflate overloads end in bind, which checks ten IDs in order and
 * throws on the first one missing; otherwise it casts the root and builds the instance.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.evtenix.library.customnumericpad.KeyPadEditText;
import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityFillAmountBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return that type by overriding ViewBinding's
   * View-returning method covariantly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout layoutKeypadContainer;

  @NonNull
  public final TextView pesoSymbolText;

  @NonNull
  public final LinearLayout relativeLayoutContainer;

  @NonNull
  public final TextView textViewHelpImages;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * bind fails unless this field and totalReceiptKeypadEditText are both found, so the layout must
   * contain both IDs.
   */
  @NonNull
  public final EditText totalReceiptEditText;

  @NonNull
  public final KeyPadEditText totalReceiptKeypadEditText;

  @NonNull
  public final TextView totalReceiptText;

  @NonNull
  public final TextView totalReceiptTextExpected;

  private ActivityFillAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout layoutKeypadContainer,
      @NonNull TextView pesoSymbolText, @NonNull LinearLayout relativeLayoutContainer,
      @NonNull TextView textViewHelpImages, @NonNull Toolbar toolbarActionbar,
      @NonNull EditText totalReceiptEditText, @NonNull KeyPadEditText totalReceiptKeypadEditText,
      @NonNull TextView totalReceiptText, @NonNull TextView totalReceiptTextExpected) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.layoutKeypadContainer = layoutKeypadContainer;
    this.pesoSymbolText = pesoSymbolText;
    this.relativeLayoutContainer = relativeLayoutContainer;
    this.textViewHelpImages = textViewHelpImages;
    this.toolbarActionbar = toolbarActionbar;
    this.totalReceiptEditText = totalReceiptEditText;
    this.totalReceiptKeypadEditText = totalReceiptKeypadEditText;
    this.totalReceiptText = totalReceiptText;
    this.totalReceiptTextExpected = totalReceiptTextExpected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFillAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation applies no container's layout parameters and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFillAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the layout root itself; any attaching is done
    // explicitly afterward.
    View root = inflater.inflate(R.layout.activity_fill_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFillAmountBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and the first null ends the search, so views after it are never
    // looked up.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_keypad_container;
      RelativeLayout layoutKeypadContainer = rootView.findViewById(id);
      if (layoutKeypadContainer == null) {
        break missingId;
      }

      id = R.id.peso_symbol_text;
      TextView pesoSymbolText = rootView.findViewById(id);
      if (pesoSymbolText == null) {
        break missingId;
      }

      id = R.id.relativeLayout_container;
      LinearLayout relativeLayoutContainer = rootView.findViewById(id);
      if (relativeLayoutContainer == null) {
        break missingId;
      }

      id = R.id.textView_helpImages;
      TextView textViewHelpImages = rootView.findViewById(id);
      if (textViewHelpImages == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      id = R.id.total_receipt_edit_text;
      EditText totalReceiptEditText = rootView.findViewById(id);
      if (totalReceiptEditText == null) {
        break missingId;
      }

      id = R.id.total_receipt_keypad_edit_text;
      // findViewById is generic, so the cast to KeyPadEditText happens at this assignment; a view
      // of another class under this ID throws ClassCastException.
      KeyPadEditText totalReceiptKeypadEditText = rootView.findViewById(id);
      if (totalReceiptKeypadEditText == null) {
        break missingId;
      }

      id = R.id.total_receipt_text;
      TextView totalReceiptText = rootView.findViewById(id);
      if (totalReceiptText == null) {
        break missingId;
      }

      id = R.id.total_receipt_textExpected;
      TextView totalReceiptTextExpected = rootView.findViewById(id);
      if (totalReceiptTextExpected == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityFillAmountBinding((RelativeLayout) rootView, appBarLayout,
          layoutKeypadContainer, pesoSymbolText, relativeLayoutContainer, textViewHelpImages,
          toolbarActionbar, totalReceiptEditText, totalReceiptKeypadEditText, totalReceiptText,
          totalReceiptTextExpected);
    }
    // Example: if only total_receipt_textExpected is absent, all nine earlier checks pass, and the
    // message names total_receipt_textExpected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
