/*
 * Binds empty_item_row, whose LinearLayout root holds one text view, textView_emptyText. bind
 * looks that child up by ID and throws if it is absent, so a returned binding always holds a
 * non-null text view. The inflate overloads create the row and pass its root to bind.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class EmptyItemRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewEmptyText;

  private EmptyItemRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewEmptyText) {
    this.rootView = rootView;
    this.textViewEmptyText = textViewEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: a parent only informs the root's layout params, and attaching is left to
    // the attachToParent check.
    View root = inflater.inflate(R.layout.empty_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyItemRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so the thrown message, if any, always names textView_emptyText.
    missingId: {
      id = R.id.textView_emptyText;
      TextView textViewEmptyText = rootView.findViewById(id);
      if (textViewEmptyText == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, else a ClassCastException is thrown.
      return new EmptyItemRowBinding((LinearLayout) rootView, textViewEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
