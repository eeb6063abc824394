/*
 * Binds the numeric field layout, whose input is an AppCompatEditText inside a CardView root
 * alongside label, help and error texts. Inflation always ends in bind, which casts the root and
 * then resolves the four children in order. It either returns a fully populated binding or throws
 * naming the first missing id.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutNumericFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same view as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final AppCompatEditText edittextInputTextfield;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewHelptextNumericfield;

  @NonNull
  public final TextView textviewLabelTextfield;

  private LayoutNumericFieldBinding(@NonNull CardView rootView,
      @NonNull CardView cardOrderOptions, @NonNull AppCompatEditText edittextInputTextfield,
      @NonNull TextView textviewError, @NonNull TextView textviewHelptextNumericfield,
      @NonNull TextView textviewLabelTextfield) {
    this.rootView = rootView;
    this.cardOrderOptions = cardOrderOptions;
    this.edittextInputTextfield = edittextInputTextfield;
    this.textviewError = textviewError;
    this.textviewHelptextNumericfield = textviewHelptextNumericfield;
    this.textviewLabelTextfield = textviewLabelTextfield;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving the caller to add getRoot to a container.
   */
  @NonNull
  public static LayoutNumericFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumericFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams from that container without adding it.
    // A true attachToParent then adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_numeric_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumericFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cardOrderOptions = (CardView) rootView;

      id = R.id.edittext_input_textfield;
      // findViewById infers AppCompatEditText from the assignment. A view with this id of another
      // class therefore fails here with ClassCastException rather than reaching the null check.
      AppCompatEditText edittextInputTextfield = rootView.findViewById(id);
      if (edittextInputTextfield == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView textviewError = rootView.findViewById(id);
      if (textviewError == null) {
        break missingId;
      }

      id = R.id.textview_helptext_numericfield;
      TextView textviewHelptextNumericfield = rootView.findViewById(id);
      if (textviewHelptextNumericfield == null) {
        break missingId;
      }

      id = R.id.textview_label_textfield;
      TextView textviewLabelTextfield = rootView.findViewById(id);
      if (textviewLabelTextfield == null) {
        break missingId;
      }

      return new LayoutNumericFieldBinding((CardView) rootView, cardOrderOptions,
          edittextInputTextfield, textviewError, textviewHelptextNumericfield,
          textviewLabelTextfield);
    }
    // id is the value of the lookup that broke out, so the resource name in the message points at
    // the missing child, for example one ending in id/textview_helptext_numericfield.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
