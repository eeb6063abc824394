/*
 * Wraps the layout_text_field view tree and exposes its root card, one EditText and three
 * TextViews as final fields. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated root to bind directly. bind looks
 * each child up by id beneath the root and throws if any is absent, so a returned binding always
 * holds non-null references and keeps no other state.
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

public final class LayoutTextFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded.
   */
  private LayoutTextFieldBinding(@NonNull CardView rootView, @NonNull CardView cardOrderOptions,
      @NonNull EditText edittextInputTextfield, @NonNull TextView textviewError,
      @NonNull TextView textviewHintTextfield, @NonNull TextView textviewLabelTextfield) {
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
  public static LayoutTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; attaching is then done by hand, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextFieldBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root itself is the card, so cardOrderOptions and rootView refer to the same object; a
      // root that is not a CardView fails here with ClassCastException before any lookup runs.
      CardView cardOrderOptions = (CardView) rootView;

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

      return new LayoutTextFieldBinding((CardView) rootView, cardOrderOptions, edittextInputTextfield,
          textviewError, textviewHintTextfield, textviewLabelTextfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
