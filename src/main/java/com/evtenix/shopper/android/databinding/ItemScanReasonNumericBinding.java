/*
 * Binds a row from R.layout.item_scan_reason_numeric, using the same fields, ids and lookup order
 * as ItemScanReasonBinding; only the inflated layout differs. Either inflate overload feeds bind,
 * which casts the RelativeLayout root, finds the edit text, check image and title, and throws a
 * NullPointerException naming the first id not found.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemScanReasonNumericBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root, taken from a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText editTextReason;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final TextView textViewTitle;

  private ItemScanReasonNumericBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText editTextReason,
      @NonNull ImageView imageViewCheck, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.container = container;
    this.editTextReason = editTextReason;
    this.imageViewCheck = imageViewCheck;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanReasonNumericBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanReasonNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this layout resource separates the class from ItemScanReasonBinding. The ids and view
    // types checked in bind are the same, so a row inflated here would also pass
    // ItemScanReasonBinding.bind.
    View root = inflater.inflate(R.layout.item_scan_reason_numeric, parent, false);
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true. The row is added before bind, so it
      // stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanReasonNumericBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the exception below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at once.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.edit_text_reason;
      EditText editTextReason = rootView.findViewById(R.id.edit_text_reason);
      if (editTextReason == null) {
        break missingId;
      }

      id = R.id.image_view_check;
      ImageView imageViewCheck = rootView.findViewById(R.id.image_view_check);
      if (imageViewCheck == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = rootView.findViewById(R.id.text_view_title);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemScanReasonNumericBinding((RelativeLayout) rootView, container, editTextReason,
          imageViewCheck, textViewTitle);
    }
    // id holds the last assigned value, so the message names the first absent view in the order
    // edit text, check image, title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
