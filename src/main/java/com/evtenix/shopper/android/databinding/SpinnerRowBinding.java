/*
 * Binds the spinner_row layout, a ConstraintLayout root with one required TextView that bind finds
 * by id and exposes as spinnerRowText.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class SpinnerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView spinnerRowText;

  private SpinnerRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView spinnerRowText) {
    this.rootView = rootView;
    this.spinnerRowText = spinnerRowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params without attaching; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.spinner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerRowBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the null check throws directly, giving the
    // resource name of spinner_row_text.
    int id = R.id.spinner_row_text;
    TextView spinnerRowText = rootView.findViewById(id);
    if (spinnerRowText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
    return new SpinnerRowBinding((ConstraintLayout) rootView, spinnerRowText);
  }
}
