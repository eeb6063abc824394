/*
 * Binds a reason row from R.layout.item_scan_reason, holding an edit text, a check image and a
 * title over a RelativeLayout root. Both inflate overloads end in bind, which checks the three ids
 * in order and throws a NullPointerException naming the first one missing. The root is cast twice,
 * so getRoot and the container field return the same RelativeLayout.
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

public final class ItemScanReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root: bind assigns it from a cast, not from a lookup by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final EditText editTextReason;

  @NonNull
  public final ImageView imageViewCheck;

  @NonNull
  public final TextView textViewTitle;

  private ItemScanReasonBinding(@NonNull RelativeLayout rootView,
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
  public static ItemScanReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only the root's layout params; attachment waits for the check below, so bind
    // always gets the row root.
    View root = inflater.inflate(R.layout.item_scan_reason, parent, false);
    if (attachToParent) {
      // The row is added before bind, so it stays in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first; a missing view breaks out to the exception below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if every id is present.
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

      return new ItemScanReasonBinding((RelativeLayout) rootView, container, editTextReason,
          imageViewCheck, textViewTitle);
    }
    // Runs only after a break, with id naming the first missing view; for example, when
    // edit_text_reason is found but image_view_check is not, the message names image_view_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
