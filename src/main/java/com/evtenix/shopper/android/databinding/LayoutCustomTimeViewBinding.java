/*
 * Ties a card-style time input layout to typed fields: the CardView root, an input EditText, and
 * TextViews for error, help text and label. bind takes the card straight from the root, then
 * resolves the four children by ID in a fixed order. It returns a binding only if all are present
 * and otherwise throws with the first missing ID.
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

public final class LayoutCustomTimeViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, cast from the root in bind instead of found by ID.
   */
  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final EditText edittextInputTextfield;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewHelptextTimefield;

  @NonNull
  public final TextView textviewLabelTextfield;

  private LayoutCustomTimeViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardOrderOptions, @NonNull EditText edittextInputTextfield,
      @NonNull TextView textviewError, @NonNull TextView textviewHelptextTimefield,
      @NonNull TextView textviewLabelTextfield) {
    this.rootView = rootView;
    this.cardOrderOptions = cardOrderOptions;
    this.edittextInputTextfield = edittextInputTextfield;
    this.textviewError = textviewError;
    this.textviewHelptextTimefield = textviewHelptextTimefield;
    this.textviewLabelTextfield = textviewLabelTextfield;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTimeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTimeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps its layout parameters on the root while leaving
    // attaching to the check below.
    View root = inflater.inflate(R.layout.layout_custom_time_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTimeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root passed in, so it cannot be null; a root that is not a CardView throws
      // ClassCastException before any child is searched.
      CardView cardOrderOptions = (CardView) rootView;

      // id is overwritten before each lookup so a break reports the view just tried: if the
      // EditText and error view exist but textview_helptext_timefield does not, that ID is named
      // and the label lookup is skipped.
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

      id = R.id.textview_helptext_timefield;
      TextView textviewHelptextTimefield = rootView.findViewById(id);
      if (textviewHelptextTimefield == null) {
        break missingId;
      }

      id = R.id.textview_label_textfield;
      TextView textviewLabelTextfield = rootView.findViewById(id);
      if (textviewLabelTextfield == null) {
        break missingId;
      }

      return new LayoutCustomTimeViewBinding((CardView) rootView, cardOrderOptions, edittextInputTextfield, textviewError, textviewHelptextTimefield, textviewLabelTextfield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
