/*
 * Gives typed access to the views of the activity_take_photo layout, including a ZoomImageView and
 * two nested bindings, one for progress_bar_container and one for stepsbar_Container. The inflate
 * overloads inflate the layout and pass its root to bind. bind checks eight ids in a fixed order
 * and stops at the first missing one with a NullPointerException naming it. Otherwise it casts the
 * root to CoordinatorLayout and passes everything to the private constructor.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.evtenix.shopper.android.ui.views.ZoomImageView;

public final class ActivityTakePhotoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout generalFrameLayout;

  @NonNull
  public final TextView makeSureItCanBeRead;

  /**
   * An app-specific view class, so the element with id photo must be a ZoomImageView or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final ZoomImageView photo;

  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  /**
   * Like progressBarContainer, this holds a binding object rather than a view; bind builds it from
   * the view with id stepsbar_Container.
   */
  @NonNull
  public final StepBarViewBinding stepsbarContainer;

  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final TextView takePhotoOfReceipt;

  @NonNull
  public final Toolbar toolbarActionbar;

  private ActivityTakePhotoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout generalFrameLayout, @NonNull TextView makeSureItCanBeRead,
      @NonNull ZoomImageView photo, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull StepBarViewBinding stepsbarContainer, @NonNull Button takePhotoButton,
      @NonNull TextView takePhotoOfReceipt, @NonNull Toolbar toolbarActionbar) {
    this.rootView = rootView;
    this.generalFrameLayout = generalFrameLayout;
    this.makeSureItCanBeRead = makeSureItCanBeRead;
    this.photo = photo;
    this.progressBarContainer = progressBarContainer;
    this.stepsbarContainer = stepsbarContainer;
    this.takePhotoButton = takePhotoButton;
    this.takePhotoOfReceipt = takePhotoOfReceipt;
    this.toolbarActionbar = toolbarActionbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the inflated root is returned even when a parent is
    // given. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.general_frame_layout;
      RelativeLayout generalFrameLayout = rootView.findViewById(R.id.general_frame_layout);
      if (generalFrameLayout == null) {
        break missingId;
      }

      id = R.id.make_sure_it_can_be_read;
      TextView makeSureItCanBeRead = rootView.findViewById(R.id.make_sure_it_can_be_read);
      if (makeSureItCanBeRead == null) {
        break missingId;
      }

      id = R.id.photo;
      ZoomImageView photo = rootView.findViewById(R.id.photo);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
      if (progressBarContainer == null) {
        break missingId;
      }
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);

      id = R.id.stepsbar_Container;
      // The id is spelled stepsbar_Container with a capital C, and lookups match it exactly. The
      // view is null-checked before StepBarViewBinding.bind wraps it.
      View stepsbarContainer = rootView.findViewById(R.id.stepsbar_Container);
      if (stepsbarContainer == null) {
        break missingId;
      }
      StepBarViewBinding binding_stepsbarContainer = StepBarViewBinding.bind(stepsbarContainer);

      id = R.id.take_photo_button;
      Button takePhotoButton = rootView.findViewById(R.id.take_photo_button);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.take_photo_of_receipt;
      TextView takePhotoOfReceipt = rootView.findViewById(R.id.take_photo_of_receipt);
      if (takePhotoOfReceipt == null) {
        break missingId;
      }

      id = R.id.toolbar_actionbar;
      Toolbar toolbarActionbar = rootView.findViewById(R.id.toolbar_actionbar);
      if (toolbarActionbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException for a
      // root that is not a CoordinatorLayout, and the two nested bindings take the place of the
      // raw views they were built from.
      return new ActivityTakePhotoBinding((CoordinatorLayout) rootView, generalFrameLayout,
          makeSureItCanBeRead, photo, binding_progressBarContainer, binding_stepsbarContainer,
          takePhotoButton, takePhotoOfReceipt, toolbarActionbar);
    }
    // id still holds the value assigned just before the failed lookup, so, for example, a missing
    // take_photo_button yields a message ending in id/take_photo_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
