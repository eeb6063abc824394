/*
 * Binds the add_custom_item layout, a LinearLayout holding one required Button, to typed fields.
 * Either inflate overload creates the tree and delegates to bind. bind can also wrap a view tree
 * inflated elsewhere, as long as it contains add_custom_item_button.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class AddCustomItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addCustomItemButton;

  private AddCustomItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button addCustomItemButton) {
    this.rootView = rootView;
    this.addCustomItemButton = addCustomItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCustomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the new root even when parent is given;
    // parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.add_custom_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCustomItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If this Button is absent, id still holds its ID, so the error message names
      // add_custom_item_button.
      id = R.id.add_custom_item_button;
      Button addCustomItemButton = rootView.findViewById(id);
      if (addCustomItemButton == null) {
        break missingId;
      }

      // Requires the bound root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new AddCustomItemBinding((LinearLayout) rootView, addCustomItemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
