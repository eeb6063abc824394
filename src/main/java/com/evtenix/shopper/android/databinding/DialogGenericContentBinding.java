/*
 * Binds the dialog_generic_content layout, whose ConstraintLayout root holds a main and a
 * secondary action button plus message and title text views. Inflation and binding are split. The
 * inflate overloads create the views, bind finds and checks them, and the private constructor only
 * stores what bind already found.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class DialogGenericContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMainAction;

  @NonNull
  public final Button buttonSecondaryAction;

  @NonNull
  public final TextView genericMessage;

  @NonNull
  public final TextView genericTitle;

  private DialogGenericContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMainAction, @NonNull Button buttonSecondaryAction,
      @NonNull TextView genericMessage, @NonNull TextView genericTitle) {
    this.rootView = rootView;
    this.buttonMainAction = buttonMainAction;
    this.buttonSecondaryAction = buttonSecondaryAction;
    this.genericMessage = genericMessage;
    this.genericTitle = genericTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenericContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root element are not turned into
    // layout params and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenericContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_generic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenericContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order: button_main_action, button_secondary_action, generic_message,
    // generic_title. If generic_message is absent, the exception names it even when generic_title
    // is missing too.
    missingId: {
      id = R.id.button_main_action;
      Button buttonMainAction = rootView.findViewById(id);
      if (buttonMainAction == null) {
        break missingId;
      }

      id = R.id.button_secondary_action;
      Button buttonSecondaryAction = rootView.findViewById(id);
      if (buttonSecondaryAction == null) {
        break missingId;
      }

      id = R.id.generic_message;
      TextView genericMessage = rootView.findViewById(id);
      if (genericMessage == null) {
        break missingId;
      }

      id = R.id.generic_title;
      TextView genericTitle = rootView.findViewById(id);
      if (genericTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every view passed here is non-null.
      return new DialogGenericContentBinding((ConstraintLayout) rootView, buttonMainAction,
          buttonSecondaryAction, genericMessage, genericTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException rather than leaving a null field in the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
