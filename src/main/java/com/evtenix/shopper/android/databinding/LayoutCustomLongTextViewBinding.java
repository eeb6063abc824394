/*
 * Ties a card-style long-text input layout to typed fields: the CardView root, an EditText for
 * input, and TextViews for error, hint and label. bind takes the card from the root itself, then
 * finds the four children by ID in order. It returns a binding only when all exist and otherwise
 * throws with the first missing ID.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutCustomLongTextViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView; bind assigns it from the root rather than by
   * an ID lookup.
   */
  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final EditText edittextInputTextfield;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewHintTextfield;

  @NonNull
  public final TextView textviewLabelTextfield;

  private LayoutCustomLongTextViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardOrderOptions, @NonNull EditText edittextInputTextfield,
      @NonNull TextView textviewError, @NonNull TextView textviewHintTextfield,
      @NonNull TextView textviewLabelTextfield) {
    this.rootView = rootView;
    this.cardOrderOptions = cardOrderOptions;
    this.edittextInputTextfield = edittextInputTextfield;
    this.textviewError = textviewError;
    this.textviewHintTextfield = textviewHintTextfield;
    this.textviewLabelTextfield = textviewLabelTextfield;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomLongTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomLongTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; whether the root joins parent is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.layout_custom_long_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomLongTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No null check is needed because this is the root passed in; a root that is not a CardView
      // throws ClassCastException here, before any child lookup.
      CardView cardOrderOptions = (CardView) rootView;

      // From here id tracks the current lookup, so a break reports exactly that view; a missing
      // textview_hint_textfield, for example, is named while textview_label_textfield is never
      // searched.
      id = R.id.edittext_input_textfield;
      EditText edittextInputTextfield = rootView.findViewById(id);
      if (edittextInputTextfield == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView textviewError = rootView.findViewById(id);
      if (textviewError == null) {
        break missingId;
      }

      id = R.id.textview_hint_textfield;
      TextView textviewHintTextfield = rootView.findViewById(id);
      if (textviewHintTextfield == null) {
        break missingId;
      }

      id = R.id.textview_label_textfield;
      TextView textviewLabelTextfield = rootView.findViewById(id);
      if (textviewLabelTextfield == null) {
        break missingId;
      }

      return new LayoutCustomLongTextViewBinding((CardView) rootView, cardOrderOptions,
          edittextInputTextfield, textviewError, textviewHintTextfield, textviewLabelTextfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
