/*
 * Binds the activity_verifying_identity layout to twelve typed view fields, throwing if any
 * required id cannot be found. Both inflate overloads inflate that layout and hand the root to
 * bind. Bind looks up the twelve ids in a fixed order and calls the private constructor only when
 * none is missing. No nested binding is built; every field is a view found directly under the
 * root.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Final fields set once by the constructor keep each instance tied to the tree it was bound from.
 */
public final class ActivityVerifyingIdentityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final RelativeLayout generalFrameLayout;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final TextView nextText;

  /**
   * photo and photoPlaceholder are separate ImageViews under distinct ids, and both must be
   * present.
   */
  @NonNull
  public final ImageView photo;

  @NonNull
  public final ImageView photoPlaceholder;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final RelativeLayout stepsBar;

  @NonNull
  public final FloatingActionButton takePhotoFab;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbarActionbar;

  /**
   * Private: only bind creates instances, after every argument has passed a null check.
   */
  private ActivityVerifyingIdentityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView dateText, @NonNull RelativeLayout generalFrameLayout,
      @NonNull TextView helpText, @NonNull ImageView nextArrow, @NonNull TextView nextText,
      @NonNull ImageView photo, @NonNull ImageView photoPlaceholder, @NonNull TextView stepText,
      @NonNull RelativeLayout stepsBar, @NonNull FloatingActionButton takePhotoFab,
      @NonNull TextView titleText, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.generalFrameLayout = generalFrameLayout;
    this.helpText = helpText;
    this.nextArrow = nextArrow;
    this.nextText = nextText;
    this.photo = photo;
    this.photoPlaceholder = photoPlaceholder;
    this.stepText = stepText;
    this.stepsBar = stepsBar;
    this.takePhotoFab = takePhotoFab;
    this.titleText = titleText;
    this.toolbarActionbar = toolbarActionbar;
  }

  /**
   * Returns the root given to bind, already cast to CoordinatorLayout there.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyingIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyingIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root rather than the parent, and the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_verifying_identity, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyingIdentityBinding bind(@NonNull View rootView) {
    // Always holds the id most recently tried. For example, when photo is absent, date_text
    // through next_text have been found and id is R.id.photo at the break.
    int id;
    missingId: {
      id = R.id.date_text;
      // findViewById also matches the root itself and returns the first view it reaches with this
      // id. A view of the wrong class here throws ClassCastException.
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.general_frame_layout;
      RelativeLayout generalFrameLayout = rootView.findViewById(id);
      if (generalFrameLayout == null) {
        break missingId;
      }

      id = R.id.help_text;
      TextView helpText = rootView.findViewById(id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      ImageView nextArrow = rootView.findViewById(id);
      if (nextArrow == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_placeholder;
      ImageView photoPlaceholder = rootView.findViewById(id);
      if (photoPlaceholder == null) {
        break missingId;
      }

      id = R.id.step_text;
      TextView stepText = rootView.findViewById(id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.steps_bar;
      RelativeLayout stepsBar = rootView.findViewById(id);
      if (stepsBar == null) {
        break missingId;
      }

      id = R.id.take_photo_fab;
      FloatingActionButton takePhotoFab = rootView.findViewById(id);
      if (takePhotoFab == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned views; the cast requires the root to be a
      // CoordinatorLayout.
      return new ActivityVerifyingIdentityBinding((CoordinatorLayout) rootView, dateText,
          generalFrameLayout, helpText, nextArrow, nextText, photo, photoPlaceholder, stepText,
          stepsBar, takePhotoFab, titleText, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name from getResourceName rather than the raw
    // int, and no partly built binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
