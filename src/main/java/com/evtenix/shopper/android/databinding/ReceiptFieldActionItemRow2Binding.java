/*
 * Binds the receipt_field_action_item_row_2 layout. inflate creates the view tree, optionally
 * under a parent, and hands it to bind. bind finds one ImageView and two TextViews by id beneath a
 * RelativeLayout root and keeps them in final fields. If a required view is missing, binding stops
 * with a NullPointerException that names the absent id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ReceiptFieldActionItemRow2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewReceiptAmount;

  @NonNull
  public final TextView textViewReceiptLabel;

  private ReceiptFieldActionItemRow2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewIcon, @NonNull TextView textViewReceiptAmount,
      @NonNull TextView textViewReceiptLabel) {
    this.rootView = rootView;
    this.imageViewIcon = imageViewIcon;
    this.textViewReceiptAmount = textViewReceiptAmount;
    this.textViewReceiptLabel = textViewReceiptLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptFieldActionItemRow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ReceiptFieldActionItemRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only provides layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.receipt_field_action_item_row_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run as imageView_icon, textView_receiptAmount, textView_receiptLabel. id always holds
   * the one last tried, so a break reports exactly the view that was missing.
   */
  @NonNull
  public static ReceiptFieldActionItemRow2Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.imageView_icon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textView_receiptAmount;
      TextView textViewReceiptAmount = rootView.findViewById(id);
      if (textViewReceiptAmount == null) {
        break missingId;
      }

      id = R.id.textView_receiptLabel;
      TextView textViewReceiptLabel = rootView.findViewById(id);
      if (textViewReceiptLabel == null) {
        break missingId;
      }

      // Succeeds only for a RelativeLayout root; otherwise a ClassCastException is thrown after
      // all three lookups have passed.
      return new ReceiptFieldActionItemRow2Binding((RelativeLayout) rootView, imageViewIcon,
          textViewReceiptAmount, textViewReceiptLabel);
    }
    // getResourceName gives the readable package:type/entry form of the failed id for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
