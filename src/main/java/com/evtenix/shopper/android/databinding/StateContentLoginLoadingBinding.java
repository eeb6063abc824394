/*
 * Binds the views of the state_content_login_loading layout to public final fields, using the same
 * ids and types as the other login state bindings. inflate builds the tree and hands its root to
 * bind. bind resolves every child by id in a fixed order, uses the root itself as
 * loginConstraintState, and constructs the object only if nothing was missing. No state is kept
 * beyond the view references, so the fields live and die with the inflated tree.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class StateContentLoginLoadingBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout. It is the same instance as
   * loginConstraintState.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApplyToShop;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final RelativeLayout containerLogin;

  @NonNull
  public final AppCompatAutoCompleteTextView etEmail;

  @NonNull
  public final AppCompatAutoCompleteTextView etHost;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPass;

  /**
   * Filled from the root rather than from a child lookup, so it and getRoot refer to one view.
   */
  @NonNull
  public final ConstraintLayout loginConstraintState;

  @NonNull
  public final ProgressBar pbLogin;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvGoToStore;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWelcomeMessage;

  /**
   * Only bind calls this, and only once all lookups have produced views, which keeps every field
   * non-null.
   */
  private StateContentLoginLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApplyToShop, @NonNull ImageButton btnBack, @NonNull Button btnLogin,
      @NonNull RelativeLayout containerLogin, @NonNull AppCompatAutoCompleteTextView etEmail,
      @NonNull AppCompatAutoCompleteTextView etHost, @NonNull EditText etPassword,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull ImageView ivEmail,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPass,
      @NonNull ConstraintLayout loginConstraintState, @NonNull ProgressBar pbLogin,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvGoToStore, @NonNull TextView tvVersion,
      @NonNull TextView tvWelcomeMessage) {
    this.rootView = rootView;
    this.btnApplyToShop = btnApplyToShop;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.containerLogin = containerLogin;
    this.etEmail = etEmail;
    this.etHost = etHost;
    this.etPassword = etPassword;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivEmail = ivEmail;
    this.ivLogo = ivLogo;
    this.ivPass = ivPass;
    this.loginConstraintState = loginConstraintState;
    this.pbLogin = pbLogin;
    this.tvForgotPassword = tvForgotPassword;
    this.tvGoToStore = tvGoToStore;
    this.tvVersion = tvVersion;
    this.tvWelcomeMessage = tvWelcomeMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container: the root gets no parent-derived layout params and is not added
   * anywhere.
   */
  @NonNull
  public static StateContentLoginLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateContentLoginLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not the parent, which is what
    // bind needs. The parent, if any, is used only to build layout params.
    View root = inflater.inflate(R.layout.state_content_login_loading, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is invoked on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child it cannot find, so with several missing views the message names
   * whichever comes first in this order, e.g. btn_apply_to_shop before et_password.
   */
  @NonNull
  public static StateContentLoginLoadingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_apply_to_shop;
      // The generic findViewById result is cast to Button on assignment, so a view with this id
      // but a different class raises ClassCastException rather than the missing-view error.
      Button btnApplyToShop = rootView.findViewById(id);
      if (btnApplyToShop == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.container_login;
      RelativeLayout containerLogin = rootView.findViewById(id);
      if (containerLogin == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatAutoCompleteTextView etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_host;
      AppCompatAutoCompleteTextView etHost = rootView.findViewById(id);
      if (etHost == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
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

      id = R.id.iv_email;
      ImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_pass;
      ImageView ivPass = rootView.findViewById(id);
      if (ivPass == null) {
        break missingId;
      }

      // The root is assumed to be a ConstraintLayout; any other root type fails this cast before
      // pb_login and the later ids are checked.
      ConstraintLayout loginConstraintState = (ConstraintLayout) rootView;

      id = R.id.pb_login;
      ProgressBar pbLogin = rootView.findViewById(id);
      if (pbLogin == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = rootView.findViewById(id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_go_to_store;
      TextView tvGoToStore = rootView.findViewById(id);
      if (tvGoToStore == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_welcome_message;
      TextView tvWelcomeMessage = rootView.findViewById(id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      // Runs only when every lookup above succeeded; any break skips straight past it to the
      // failure path.
      return new StateContentLoginLoadingBinding((ConstraintLayout) rootView, btnApplyToShop,
          btnBack, btnLogin, containerLogin, etEmail, etHost, etPassword, glEnd, glStart, ivEmail,
          ivLogo, ivPass, loginConstraintState, pbLogin, tvForgotPassword, tvGoToStore, tvVersion,
          tvWelcomeMessage);
    }
    // The resource name, not the raw int, goes into the message, so the failing view can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, which is the type a caller must catch to handle a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
