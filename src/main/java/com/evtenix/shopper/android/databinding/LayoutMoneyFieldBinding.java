/*
 * Binds the money entry layout, a CardView root holding an EditText for input plus label, help and
 * error text views. Inflation funnels into bind, which checks the four children in a fixed order
 * and throws on the first one absent. Otherwise all four children and the root are passed to the
 * private constructor.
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

public final class LayoutMoneyFieldBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Alias of rootView: the layout's root is the card, so there is no separate lookup for it.
   */
  @NonNull
  public final CardView cardOrderOptions;

  @NonNull
  public final EditText edittextInputTextfield;

  @NonNull
  public final TextView textviewError;

  @NonNull
  public final TextView textviewHelptextNumericfield;

  @NonNull
  public final TextView textviewLabelTextfield;

  private LayoutMoneyFieldBinding(@NonNull CardView rootView, @NonNull CardView cardOrderOptions,
      @NonNull EditText edittextInputTextfield, @NonNull TextView textviewError,
      @NonNull TextView textviewHelptextNumericfield, @NonNull TextView textviewLabelTextfield) {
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
   * Convenience overload that inflates with no parent and nothing to attach to.
   */
  @NonNull
  public static LayoutMoneyFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoneyFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. A true value is handled by addView and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_money_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoneyFieldBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block can name whichever view was
    // missing.
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException before any child lookup
      // runs.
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

      return new LayoutMoneyFieldBinding((CardView) rootView, cardOrderOptions,
          edittextInputTextfield, textviewError, textviewHelptextNumericfield,
          textviewLabelTextfield);
    }
    // Reached only through a break. For example, if the edit text is present but textview_error is
    // absent, id still holds R.id.textview_error and the message reports it; the later two lookups
    // never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
