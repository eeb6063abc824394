/*
 * Binds the popup dialog layout, a LinearLayout root with a title, a KeyPadEditText, OK and Cancel
 * buttons and two RelativeLayout containers. Both inflate overloads create the tree and hand it to
 * bind. bind resolves each child by id in a fixed order, casts the root for the dialog container
 * field, and builds the binding through the private constructor. The first child not found ends
 * bind with a NullPointerException naming that id, and no binding is returned.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.library.customnumericpad.KeyPadEditText;
import com.evtenix.shopper.android.R;

public final class LayoutPopupWindowDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout customPopupKeypadContainer;

  @NonNull
  public final Button customPopupWindowButtonCancel;

  @NonNull
  public final Button customPopupWindowButtonOk;

  @NonNull
  public final KeyPadEditText customPopupWindowEditText;

  @NonNull
  public final TextView customPopupWindowTitle;

  /**
   * Not a child: bind fills this with the root view, so it is identical to getRoot.
   */
  @NonNull
  public final LinearLayout layoutPopupDialogContainer;

  @NonNull
  public final RelativeLayout layoutViewContainer;

  /**
   * Private, with bind as the only caller, which passes only values that have passed their null
   * checks.
   */
  private LayoutPopupWindowDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customPopupKeypadContainer,
      @NonNull Button customPopupWindowButtonCancel, @NonNull Button customPopupWindowButtonOk,
      @NonNull KeyPadEditText customPopupWindowEditText, @NonNull TextView customPopupWindowTitle,
      @NonNull LinearLayout layoutPopupDialogContainer,
      @NonNull RelativeLayout layoutViewContainer) {
    this.rootView = rootView;
    this.customPopupKeypadContainer = customPopupKeypadContainer;
    this.customPopupWindowButtonCancel = customPopupWindowButtonCancel;
    this.customPopupWindowButtonOk = customPopupWindowButtonOk;
    this.customPopupWindowEditText = customPopupWindowEditText;
    this.customPopupWindowTitle = customPopupWindowTitle;
    this.layoutPopupDialogContainer = layoutPopupDialogContainer;
    this.layoutViewContainer = layoutViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes get no LayoutParams from a container and
   * nothing is attached.
   */
  @NonNull
  public static LayoutPopupWindowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupWindowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true, addView does it and parent must not
    // be null.
    View root = inflater.inflate(R.layout.layout_popup_window_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupWindowDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_popup_keypad_container;
      RelativeLayout customPopupKeypadContainer = rootView.findViewById(id);
      if (customPopupKeypadContainer == null) {
        break missingId;
      }

      id = R.id.custom_popup_window_button_cancel;
      Button customPopupWindowButtonCancel = rootView.findViewById(id);
      if (customPopupWindowButtonCancel == null) {
        break missingId;
      }

      id = R.id.custom_popup_window_button_ok;
      Button customPopupWindowButtonOk = rootView.findViewById(id);
      if (customPopupWindowButtonOk == null) {
        break missingId;
      }

      id = R.id.custom_popup_window_edit_text;
      // findViewById's type is inferred as KeyPadEditText, so a view with this id of another class
      // raises ClassCastException instead of reaching the null check.
      KeyPadEditText customPopupWindowEditText = rootView.findViewById(id);
      if (customPopupWindowEditText == null) {
        break missingId;
      }

      id = R.id.custom_popup_window_title;
      TextView customPopupWindowTitle = rootView.findViewById(id);
      if (customPopupWindowTitle == null) {
        break missingId;
      }

      // The cast sits between lookups, so the five children above are checked before a
      // non-LinearLayout root can throw ClassCastException here.
      LinearLayout layoutPopupDialogContainer = (LinearLayout) rootView;

      id = R.id.layout_view_container;
      RelativeLayout layoutViewContainer = rootView.findViewById(id);
      if (layoutViewContainer == null) {
        break missingId;
      }

      return new LayoutPopupWindowDialogBinding((LinearLayout) rootView,
          customPopupKeypadContainer, customPopupWindowButtonCancel, customPopupWindowButtonOk,
          customPopupWindowEditText, customPopupWindowTitle, layoutPopupDialogContainer,
          layoutViewContainer);
    }
    // For example, when every lookup except layout_view_container succeeds, id holds
    // R.id.layout_view_container and the message ends in id/layout_view_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
