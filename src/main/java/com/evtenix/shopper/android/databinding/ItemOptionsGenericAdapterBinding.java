/*
 * Gives typed access to the root LinearLayout of an options row and to its image and text
 * children, looked up as image_option and text_option. It has the same shape and ids as the
 * active-order row binding but inflates item_options_generic_adapter instead.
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

public final class ItemOptionsGenericAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageOption;

  @NonNull
  public final TextView textOption;

  private ItemOptionsGenericAdapterBinding(@NonNull LinearLayout rootView,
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
  public static ItemOptionsGenericAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsGenericAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_options_generic_adapter, parent, false);
    if (attachToParent) {
      // Adding the view here, rather than letting the inflater attach it, keeps the returned root
      // as the row itself and not the parent, which is what bind needs. The parent must be
      // non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsGenericAdapterBinding bind(@NonNull View rootView) {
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
      return new ItemOptionsGenericAdapterBinding((LinearLayout) rootView, imageOption, textOption);
    }
    // Example: if image_option is found but text_option is missing, id holds R.id.text_option, and
    // getResourceName turns it into a name of the form package:id/text_option for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
