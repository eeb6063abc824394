/*
 * Binds the views of the activity_waiting_som_approval layout to typed fields, so callers reach
 * them without repeated lookups. Callers get an instance only through inflate or bind: inflate
 * builds the view tree and hands its root to bind. bind finds each required child by ID and stops
 * at the first one that is absent.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityWaitingSomApprovalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonGoToOrderReview;

  @NonNull
  public final SimpleDraweeView imageSomAvatar;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewSomName;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityWaitingSomApprovalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonGoToOrderReview,
      @NonNull SimpleDraweeView imageSomAvatar, @NonNull TextView textViewDescription,
      @NonNull TextView textViewSomName, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonGoToOrderReview = buttonGoToOrderReview;
    this.imageSomAvatar = imageSomAvatar;
    this.textViewDescription = textViewDescription;
    this.textViewSomName = textViewSomName;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitingSomApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the root's XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitingSomApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so LayoutInflater uses parent only to create layout
    // parameters and the returned view is the new root, not parent.
    View root = inflater.inflate(R.layout.activity_waiting_som_approval, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitingSomApprovalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its search, so a break leaves id naming the first missing
    // view, and later lookups never run.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.button_goToOrderReview;
      Button buttonGoToOrderReview = rootView.findViewById(id);
      if (buttonGoToOrderReview == null) {
        break missingId;
      }

      id = R.id.image_som_avatar;
      SimpleDraweeView imageSomAvatar = rootView.findViewById(id);
      if (imageSomAvatar == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_som_name;
      TextView textViewSomName = rootView.findViewById(id);
      if (textViewSomName == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(id);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityWaitingSomApprovalBinding((ConstraintLayout) rootView, appBarLayout,
          buttonGoToOrderReview, imageSomAvatar, textViewDescription, textViewSomName,
          toolbarActionbar);
    }
    // Turns the numeric ID into its package:type/entry name, so a missing textView_som_name yields
    // a message ending in id/textView_som_name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
