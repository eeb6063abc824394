/*
 * Binds the layout_text_view tree: its CardView root and a single TextView found by id. inflate
 * creates the tree and passes it to bind, while bind alone accepts a root built elsewhere; either
 * way the result holds non-null views or an exception is thrown.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutTextViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final TextView textViewInstruction;

  private LayoutTextViewBinding(@NonNull CardView rootView, @NonNull CardView cardOrderOptions,
      @NonNull TextView textViewInstruction) {
    this.rootView = rootView;
    this.cardOrderOptions = cardOrderOptions;
    this.textViewInstruction = textViewInstruction;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind then casts; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // cardOrderOptions is the root cast to CardView, not a child lookup, so it can never be
      // missing, only of the wrong type.
      CardView cardOrderOptions = (CardView) rootView;

      id = R.id.textView_instruction;
      TextView textViewInstruction = rootView.findViewById(id);
      if (textViewInstruction == null) {
        break missingId;
      }

      return new LayoutTextViewBinding((CardView) rootView, cardOrderOptions, textViewInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if textView_instruction is absent, id still holds that value and the exception
    // message carries its full package:type/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
