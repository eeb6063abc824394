/*
 * Binds the card_layout_item_add_other layout, a RelativeLayout with one required TextView, to
 * typed fields. inflate builds the tree and delegates to bind, which also accepts a tree inflated
 * elsewhere if it contains card_token.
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

public final class CardLayoutItemAddOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardToken;

  private CardLayoutItemAddOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardToken) {
    this.rootView = rootView;
    this.cardToken = cardToken;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutItemAddOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutItemAddOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_layout_item_add_other, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutItemAddOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This is the single lookup; when it returns null, the error names card_token.
      id = R.id.card_token;
      TextView cardToken = rootView.findViewById(id);
      if (cardToken == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other type throws ClassCastException.
      return new CardLayoutItemAddOtherBinding((RelativeLayout) rootView, cardToken);
    }
    // Converts the failed ID into its package:type/entry name, so the message ends in
    // id/card_token instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
