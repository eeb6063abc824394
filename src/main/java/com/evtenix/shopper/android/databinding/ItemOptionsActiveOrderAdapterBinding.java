/*
 * Binds a LinearLayout-rooted row to its ImageView and TextView children, found by the ids
 * image_option and text_option. The inflate overloads create the row and hand its root to bind.
 * bind checks the image first and then the text, and throws on the first one that is absent, so a
 * returned binding never holds a null child.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ItemOptionsActiveOrderAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOption;

  @NonNull
  public final TextView textOption;

  private ItemOptionsActiveOrderAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageOption, @NonNull TextView textOption) {
    this.rootView = rootView;
    this.imageOption = imageOption;
    this.textOption = textOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionsActiveOrderAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent gives a row with no parent-specific layout params, and the row is
    // left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsActiveOrderAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_options_active_order_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsActiveOrderAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records the id of the first missing view before leaving the block.
    int id;
    missingId: {
      ImageView imageOption = rootView.findViewById(R.id.image_option);
      if (imageOption == null) {
        id = R.id.image_option;
        break missingId;
      }
      TextView textOption = rootView.findViewById(R.id.text_option);
      if (textOption == null) {
        id = R.id.text_option;
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException even when both children exist.
      return new ItemOptionsActiveOrderAdapterBinding((LinearLayout) rootView, imageOption,
          textOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
