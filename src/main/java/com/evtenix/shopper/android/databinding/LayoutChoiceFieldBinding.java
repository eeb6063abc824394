/*
 * Binds the layout_choice_field layout, a CardView root holding a RadioGroup of choices plus
 * label, help-text and error text views, to typed fields. bind takes the card field from the root
 * itself and looks up the four other children by id, so only those four can trigger the
 * missing-view error. The inflate overloads delegate to bind after inflating.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class LayoutChoiceFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView object as rootView, so getRoot() and this field refer to one view.
   */
  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final RadioGroup radiogroupChoices;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewHelptextTextfield;

  @NonNull
  public final TextView textviewLabelTextfield;

  private LayoutChoiceFieldBinding(@NonNull CardView rootView, @NonNull CardView cardOrderOptions,
      @NonNull RadioGroup radiogroupChoices, @NonNull TextView textviewError,
      @NonNull TextView textviewHelptextTextfield, @NonNull TextView textviewLabelTextfield) {
    this.rootView = rootView;
    this.cardOrderOptions = cardOrderOptions;
    this.radiogroupChoices = radiogroupChoices;
    this.textviewError = textviewError;
    this.textviewHelptextTextfield = textviewHelptextTextfield;
    this.textviewLabelTextfield = textviewLabelTextfield;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoiceFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoiceFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_choice_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoiceFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a CardView fails here with
      // ClassCastException. Every break follows an assignment to id, so id is always set when the
      // throw below reads it.
      CardView cardOrderOptions = (CardView) rootView;

      id = R.id.radiogroup_choices;
      RadioGroup radiogroupChoices = rootView.findViewById(id);
      if (radiogroupChoices == null) {
        break missingId;
      }

      id = R.id.textview_error;
      TextView textviewError = rootView.findViewById(id);
      if (textviewError == null) {
        break missingId;
      }

      id = R.id.textview_helptext_textfield;
      TextView textviewHelptextTextfield = rootView.findViewById(id);
      if (textviewHelptextTextfield == null) {
        break missingId;
      }

      id = R.id.textview_label_textfield;
      TextView textviewLabelTextfield = rootView.findViewById(id);
      if (textviewLabelTextfield == null) {
        break missingId;
      }

      return new LayoutChoiceFieldBinding((CardView) rootView, cardOrderOptions, radiogroupChoices,
          textviewError, textviewHelptextTextfield, textviewLabelTextfield);
    }
    // Example: for an absent textview_error, id holds R.id.textview_error here and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
