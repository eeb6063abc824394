/*
 * Binds the item_option layout, a LinearLayout root with one TextView held as buttonOption.
 * inflate builds the layout and bind looks the text view up by id, returning both references or
 * throwing with the missing id's name.
 */
package com.evtenix.chat.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.chat.ui.R;

public final class ItemOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonOption;

  private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonOption) {
    this.rootView = rootView;
    this.buttonOption = buttonOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root comes back; attaching happens only afterwards, and only
    // with a non-null parent.
    View root = inflater.inflate(R.layout.item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Looked up by R.id.button_option; on a miss, that id's resource name goes into the
      // exception rather than the field name.
      id = R.id.button_option;
      TextView buttonOption = rootView.findViewById(id);
      if (buttonOption == null) {
        break missingId;
      }

      // Casts the root to LinearLayout and throws ClassCastException for any other root type.
      return new ItemOptionBinding((LinearLayout) rootView, buttonOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
