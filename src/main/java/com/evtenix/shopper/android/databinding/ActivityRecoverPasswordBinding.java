/*
 * Binds the activity_recover_password layout: a ConstraintLayout root holding an email
 * autocomplete field, an email icon, a form container, a recover button and two guidelines.
 * inflate turns the layout into views, and bind looks each child up by ID in field order. It
 * returns a binding only when all six are present. No included sub-layouts appear here, so every
 * field is a plain view.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class ActivityRecoverPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView emailEditText;

  /**
   * Guidelines are bound like any other view, so removing either one from the layout makes bind
   * throw even though they hold no content.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imageEmail;

  @NonNull
  public final RelativeLayout layoutFormLogin;

  @NonNull
  public final Button recoverPasswordButton;

  private ActivityRecoverPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatAutoCompleteTextView emailEditText, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView imageEmail,
      @NonNull RelativeLayout layoutFormLogin, @NonNull Button recoverPasswordButton) {
    this.rootView = rootView;
    this.emailEditText = emailEditText;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imageEmail = imageEmail;
    this.layoutFormLogin = layoutFormLogin;
    this.recoverPasswordButton = recoverPasswordButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and sized without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecoverPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view, and only a full
    // pass reaches the return.
    missingId: {
      id = R.id.email_edit_text;
      AppCompatAutoCompleteTextView emailEditText = rootView.findViewById(id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = rootView.findViewById(id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = rootView.findViewById(id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.image_email;
      ImageView imageEmail = rootView.findViewById(id);
      if (imageEmail == null) {
        break missingId;
      }

      id = R.id.layout_form_login;
      RelativeLayout layoutFormLogin = rootView.findViewById(id);
      if (layoutFormLogin == null) {
        break missingId;
      }

      id = R.id.recover_password_button;
      Button recoverPasswordButton = rootView.findViewById(id);
      if (recoverPasswordButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout's top
      // element is of another type.
      return new ActivityRecoverPasswordBinding((ConstraintLayout) rootView, emailEditText, glEnd,
          glStart, imageEmail, layoutFormLogin, recoverPasswordButton);
    }
    // For a missing button the text becomes "Missing required view with ID:
    // <package>:id/recover_password_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
