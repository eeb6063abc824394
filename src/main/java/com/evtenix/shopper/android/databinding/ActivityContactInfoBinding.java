/*
 * Binds the contact-info layout to typed fields for its app bar, the frame that hosts a fragment,
 * and the toolbar. Unlike the coordinator-rooted screens, this root is a ConstraintLayout, and
 * both getRoot and the cast in bind depend on that. The inflate overloads inflate detached, attach
 * on request, and delegate to bind. bind checks the three children in order and throws for the
 * first one missing.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityContactInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The frame is bound as a container; the binding does not fill it.
   */
  @NonNull
  public final FrameLayout contactInfoFragmentContainer;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityContactInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout contactInfoFragmentContainer,
      @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contactInfoFragmentContainer = contactInfoFragmentContainer;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate is always detached; attachment happens only through the explicit addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup records the id and leaves the block, so the constructor runs only after all
    // three checks pass.
    missingId: {
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        id = R.id.app_bar_layout;
        break missingId;
      }

      FrameLayout contactInfoFragmentContainer = (FrameLayout) rootView.findViewById(R.id.contact_info_fragment_container);
      if (contactInfoFragmentContainer == null) {
        id = R.id.contact_info_fragment_container;
        break missingId;
      }

      Toolbar toolbarActionbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        id = R.id.toolbar_actionbar;
        break missingId;
      }

      // Binding a view whose root is not a ConstraintLayout throws ClassCastException here even
      // when all three children exist.
      return new ActivityContactInfoBinding((ConstraintLayout) rootView, appBarLayout,
          contactInfoFragmentContainer, toolbarActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
