/*
 * Binds the fragment_verify_identity layout. inflate builds the tree and passes it to bind, which
 * finds a Button, three LinearLayouts and a TextView by id. bind then returns them as final
 * fields, with the root cast to LinearLayout. Callers reach the views through these fields and
 * getRoot; a missing id makes bind throw before any binding object exists.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

public final class FragmentVerifyIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button beginButton;

  @NonNull
  public final LinearLayout llStepEnd;

  @NonNull
  public final LinearLayout llStepSetBirthday;

  @NonNull
  public final LinearLayout llStepSetSignature;

  @NonNull
  public final TextView reasonTextview;

  /**
   * Private; every instance comes from bind, with all five views already found.
   */
  private FragmentVerifyIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull Button beginButton, @NonNull LinearLayout llStepEnd,
      @NonNull LinearLayout llStepSetBirthday, @NonNull LinearLayout llStepSetSignature,
      @NonNull TextView reasonTextview) {
    this.rootView = rootView;
    this.beginButton = beginButton;
    this.llStepEnd = llStepEnd;
    this.llStepSetBirthday = llStepSetBirthday;
    this.llStepSetSignature = llStepSetSignature;
    this.reasonTextview = reasonTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false for the inflater. Attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_verify_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyIdentityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order begin_button, ll_step_end, ll_step_set_birthday,
    // ll_step_set_signature, reason_textview. If both ll_step_end and reason_textview are absent,
    // only ll_step_end is reported.
    missingId: {
      id = R.id.begin_button;
      Button beginButton = rootView.findViewById(id);
      if (beginButton == null) {
        break missingId;
      }

      id = R.id.ll_step_end;
      LinearLayout llStepEnd = rootView.findViewById(id);
      if (llStepEnd == null) {
        break missingId;
      }

      id = R.id.ll_step_set_birthday;
      LinearLayout llStepSetBirthday = rootView.findViewById(id);
      if (llStepSetBirthday == null) {
        break missingId;
      }

      id = R.id.ll_step_set_signature;
      LinearLayout llStepSetSignature = rootView.findViewById(id);
      if (llStepSetSignature == null) {
        break missingId;
      }

      id = R.id.reason_textview;
      TextView reasonTextview = rootView.findViewById(id);
      if (reasonTextview == null) {
        break missingId;
      }

      // The root itself is cast, not searched, so it must be a LinearLayout or a
      // ClassCastException is thrown here.
      return new FragmentVerifyIdentityBinding((LinearLayout) rootView, beginButton, llStepEnd,
          llStepSetBirthday, llStepSetSignature, reasonTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
