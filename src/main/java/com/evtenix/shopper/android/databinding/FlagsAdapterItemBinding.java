/*
 * Binds flags_adapter_item, a RelativeLayout root with a single text view whose ID is flag.
 * inflate builds the item and bind resolves that view, so callers read the text view from a final
 * field instead of searching for it each time.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FlagsAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView flag;

  private FlagsAdapterItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView flag) {
    this.rootView = rootView;
    this.flag = flag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagsAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagsAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flags_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagsAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing flag view breaks out of the block, leaving id set for the error message below.
    missingId: {
      id = R.id.flag;
      TextView flag = rootView.findViewById(id);
      if (flag == null) {
        break missingId;
      }

      return new FlagsAdapterItemBinding((RelativeLayout) rootView, flag);
    }
    // Converts the ID to its resource name, in the form package:id/flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
