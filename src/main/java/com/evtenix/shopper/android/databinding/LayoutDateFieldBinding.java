/*
 * Ties a card-style date input layout to typed fields: the CardView root, an input EditText, and
 * TextViews for error, date help text and label. bind reuses the root as the card and searches the
 * four children by ID in order. It either returns the finished binding or throws with the first ID
 * it could not find.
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

public final class LayoutDateFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Aliases rootView: bind casts the root rather than looking this view up.
   */
  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final EditText edittextInputTextfield;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewHelptextDatefield;

  @NonNull
  public final TextView textviewLabelTextfield;

  private LayoutDateFieldBinding(@NonNull CardView rootView, @NonNull CardView cardOrderOptions,
      @NonNull EditText edittextInputTextfield, @NonNull TextView textviewError,
      @NonNull TextView textviewHelptextDatefield, @NonNull TextView textviewLabelTextfield) {
    this.rootView = rootView;
    this.cardOrderOptions = cardOrderOptions;
    this.edittextInputTextfield = edittextInputTextfield;
    this.textviewError = textviewError;
    this.textviewHelptextDatefield = textviewHelptextDatefield;
    this.textviewLabelTextfield = textviewLabelTextfield;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout parameters but left detached until the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_date_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cannot be null since it is the root itself; if the root is not a CardView the cast throws
      // first.
      CardView cardOrderOptions = (CardView) rootView;

      // If edittext_input_textfield is absent the block exits at once with id still set to it, so
      // the message names the input field and the error, help and label lookups never run.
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

      id = R.id.textview_helptext_datefield;
      TextView textviewHelptextDatefield = rootView.findViewById(id);
      if (textviewHelptextDatefield == null) {
        break missingId;
      }

      id = R.id.textview_label_textfield;
      TextView textviewLabelTextfield = rootView.findViewById(id);
      if (textviewLabelTextfield == null) {
        break missingId;
      }

      return new LayoutDateFieldBinding((CardView) rootView, cardOrderOptions, edittextInputTextfield,
          textviewError, textviewHelptextDatefield, textviewLabelTextfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
