/*
 * Ties the edit-text alert dialog layout, a LinearLayout root holding a single EditText, to typed
 * fields. bind finds edit_text_alert_dialog under the root and throws naming that ID when it is
 * absent.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutEditTextAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextAlertDialog;

  private LayoutEditTextAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextAlertDialog) {
    this.rootView = rootView;
    this.editTextAlertDialog = editTextAlertDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTextAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTextAlertDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching happens below and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_text_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one required view, so edit_text_alert_dialog is the only ID a failure can
      // report.
      id = R.id.edit_text_alert_dialog;
      EditText editTextAlertDialog = rootView.findViewById(id);
      if (editTextAlertDialog == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutEditTextAlertDialogBinding((LinearLayout) rootView, editTextAlertDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
