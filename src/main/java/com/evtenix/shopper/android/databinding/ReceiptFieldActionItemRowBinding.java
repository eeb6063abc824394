/*
 * Binds the receipt_field_action_item_row layout, which holds a scan button, an item container, a
 * prompt text and a separator under a RelativeLayout root. inflate produces the view tree and
 * always finishes through bind. bind resolves the four children by id in a fixed order and builds
 * the immutable binding. Code holding an already inflated tree can call bind directly.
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

import com.evtenix.shopper.android.R;

public final class ReceiptFieldActionItemRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonScan;

  @NonNull
  public final LinearLayout linearLayoutItemContainer;

  @NonNull
  public final TextView textViewScanAndCompleteFields;

  /**
   * Typed as plain View, so whatever widget carries view_separator satisfies the lookup.
   */
  @NonNull
  public final View viewSeparator;

  private ReceiptFieldActionItemRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonScan, @NonNull LinearLayout linearLayoutItemContainer,
      @NonNull TextView textViewScanAndCompleteFields, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonScan = buttonScan;
    this.linearLayoutItemContainer = linearLayoutItemContainer;
    this.textViewScanAndCompleteFields = textViewScanAndCompleteFields;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiptFieldActionItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ReceiptFieldActionItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; any parent only contributes LayoutParams, and attaching is
    // left to the branch below.
    View root = inflater.inflate(R.layout.receipt_field_action_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup, so when the labeled block is left early, id names the
   * first missing child. Children after that one are not looked up.
   */
  @NonNull
  public static ReceiptFieldActionItemRowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.button_scan;
      Button buttonScan = rootView.findViewById(id);
      if (buttonScan == null) {
        break missingId;
      }

      id = R.id.linearLayout_itemContainer;
      LinearLayout linearLayoutItemContainer = rootView.findViewById(id);
      if (linearLayoutItemContainer == null) {
        break missingId;
      }

      id = R.id.textView_scan_and_complete_fields;
      TextView textViewScanAndCompleteFields = rootView.findViewById(id);
      if (textViewScanAndCompleteFields == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Unlike the Button, LinearLayout and TextView lookups above, this assignment cannot fail on
      // type. Any view type with view_separator is accepted.
      View viewSeparator = rootView.findViewById(id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ReceiptFieldActionItemRowBinding((RelativeLayout) rootView, buttonScan,
          linearLayoutItemContainer, textViewScanAndCompleteFields, viewSeparator);
    }
    // Only reached by a break; the message carries the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
