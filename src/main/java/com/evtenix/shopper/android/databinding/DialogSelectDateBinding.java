/*
 * Wraps the dialog_select_date layout, whose RelativeLayout root holds three NumberPicker views
 * (number_picker_day, number_picker_month, number_picker_year), a title text view and two TextView
 * controls for cancel and confirm. bind resolves all six children once, and the binding keeps them
 * in final fields, so callers work with typed views and need no casts.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class DialogSelectDateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind assigns the found view to a TextView, so the view with this ID must be a TextView or a
   * subclass, else ClassCastException is thrown.
   */
  @NonNull
  public final TextView buttonDialogCancel;

  @NonNull
  public final TextView buttonDialogConfirm;

  @NonNull
  public final NumberPicker numberPickerDay;

  @NonNull
  public final NumberPicker numberPickerMonth;

  @NonNull
  public final NumberPicker numberPickerYear;

  @NonNull
  public final TextView textTitleDialog;

  private DialogSelectDateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonDialogCancel, @NonNull TextView buttonDialogConfirm,
      @NonNull NumberPicker numberPickerDay, @NonNull NumberPicker numberPickerMonth,
      @NonNull NumberPicker numberPickerYear, @NonNull TextView textTitleDialog) {
    this.rootView = rootView;
    this.buttonDialogCancel = buttonDialogCancel;
    this.buttonDialogConfirm = buttonDialogConfirm;
    this.numberPickerDay = numberPickerDay;
    this.numberPickerMonth = numberPickerMonth;
    this.numberPickerYear = numberPickerYear;
    this.textTitleDialog = textTitleDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached: the parent, if any, only shapes the root's layout params until the
    // optional addView below.
    View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups are checked in declaration order, and id is updated before each one. So if
    // number_picker_month is missing, the message names it even when number_picker_year is missing
    // as well.
    missingId: {
      id = R.id.button_dialog_cancel;
      TextView buttonDialogCancel = rootView.findViewById(id);
      if (buttonDialogCancel == null) {
        break missingId;
      }

      id = R.id.button_dialog_confirm;
      TextView buttonDialogConfirm = rootView.findViewById(id);
      if (buttonDialogConfirm == null) {
        break missingId;
      }

      id = R.id.number_picker_day;
      NumberPicker numberPickerDay = rootView.findViewById(id);
      if (numberPickerDay == null) {
        break missingId;
      }

      id = R.id.number_picker_month;
      NumberPicker numberPickerMonth = rootView.findViewById(id);
      if (numberPickerMonth == null) {
        break missingId;
      }

      id = R.id.number_picker_year;
      NumberPicker numberPickerYear = rootView.findViewById(id);
      if (numberPickerYear == null) {
        break missingId;
      }

      id = R.id.text_title_dialog;
      TextView textTitleDialog = rootView.findViewById(id);
      if (textTitleDialog == null) {
        break missingId;
      }

      // Only reached when all six lookups found a view; the root cast requires a RelativeLayout.
      return new DialogSelectDateBinding((RelativeLayout) rootView, buttonDialogCancel,
          buttonDialogConfirm, numberPickerDay, numberPickerMonth, numberPickerYear,
          textTitleDialog);
    }
    // Builds a readable name from the numeric ID for the error below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
