/*
 * Holds typed references to the views of the activity_shopper_profile layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind finds each required child by ID, wraps the progress-bar container in its own
 * ProgressbarDefaultBinding, and hands everything to the private constructor. A binding is created
 * only once every view has been found; otherwise bind throws and no instance exists. All fields
 * are final, so a binding stays tied to the tree it was built from.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityShopperProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as ViewBinding requires; bind casts the root it
   * receives to CoordinatorLayout, so this is the top of the inflated tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ScrollView contentList;

  /**
   * A nested binding rather than a raw View, built in bind from the view with ID
   * progress_bar_container.
   */
  @NonNull
  public final ProgressbarDefaultBinding progressBarContainer;

  @NonNull
  public final SimpleDraweeView shopperAvatar;

  @NonNull
  public final LinearLayout shopperDocumentContainer;

  @NonNull
  public final TextView shopperDocumentDisclaimer;

  @NonNull
  public final TextView shopperDocumentLabel;

  @NonNull
  public final TextView shopperDocumentTitleLabel;

  @NonNull
  public final TextView shopperEmail;

  @NonNull
  public final TextView shopperEmailLabel;

  @NonNull
  public final TextView shopperId;

  @NonNull
  public final LinearLayout shopperIdContainer;

  @NonNull
  public final TextView shopperIdLabel;

  @NonNull
  public final TextView shopperName;

  @NonNull
  public final TextView shopperNameLabel;

  @NonNull
  public final TextView shopperPhoneNumber;

  @NonNull
  public final TextView shopperPhoneNumberLabel;

  @NonNull
  public final TextView textContentNotAvailable;

  @NonNull
  public final TextView verifiedShopperLabel;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; it
   * only stores the references.
   */
  private ActivityShopperProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ScrollView contentList, @NonNull ProgressbarDefaultBinding progressBarContainer,
      @NonNull SimpleDraweeView shopperAvatar, @NonNull LinearLayout shopperDocumentContainer,
      @NonNull TextView shopperDocumentDisclaimer, @NonNull TextView shopperDocumentLabel,
      @NonNull TextView shopperDocumentTitleLabel, @NonNull TextView shopperEmail,
      @NonNull TextView shopperEmailLabel, @NonNull TextView shopperId,
      @NonNull LinearLayout shopperIdContainer, @NonNull TextView shopperIdLabel,
      @NonNull TextView shopperName, @NonNull TextView shopperNameLabel,
      @NonNull TextView shopperPhoneNumber, @NonNull TextView shopperPhoneNumberLabel,
      @NonNull TextView textContentNotAvailable, @NonNull TextView verifiedShopperLabel) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.progressBarContainer = progressBarContainer;
    this.shopperAvatar = shopperAvatar;
    this.shopperDocumentContainer = shopperDocumentContainer;
    this.shopperDocumentDisclaimer = shopperDocumentDisclaimer;
    this.shopperDocumentLabel = shopperDocumentLabel;
    this.shopperDocumentTitleLabel = shopperDocumentTitleLabel;
    this.shopperEmail = shopperEmail;
    this.shopperEmailLabel = shopperEmailLabel;
    this.shopperId = shopperId;
    this.shopperIdContainer = shopperIdContainer;
    this.shopperIdLabel = shopperIdLabel;
    this.shopperName = shopperName;
    this.shopperNameLabel = shopperNameLabel;
    this.shopperPhoneNumber = shopperPhoneNumber;
    this.shopperPhoneNumberLabel = shopperPhoneNumberLabel;
    this.textContentNotAvailable = textContentNotAvailable;
    this.verifiedShopperLabel = verifiedShopperLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view will sit inside a ViewGroup.
   */
  @NonNull
  public static ActivityShopperProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopperProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it, and attaching is done below by hand; when attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_shopper_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and stops at the first one not
   * found. rootView must be a CoordinatorLayout, or the cast in the return fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityShopperProfileBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out of it and skips the return, while id still
    // holds the ID that failed. For example, if content_list is found but progress_bar_container
    // is not, the exception below names progress_bar_container and no later IDs are checked.
    missingId: {
      id = R.id.content_list;
      ScrollView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }
      id = R.id.progress_bar_container;
      View progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }
      // The container found above is passed to ProgressbarDefaultBinding.bind, and only that
      // result, not the raw view, goes into the new binding.
      ProgressbarDefaultBinding binding_progressBarContainer = ProgressbarDefaultBinding.bind(progressBarContainer);
      id = R.id.shopper_avatar;
      SimpleDraweeView shopperAvatar = rootView.findViewById(id);
      if (shopperAvatar == null) {
        break missingId;
      }
      id = R.id.shopper_document_container;
      LinearLayout shopperDocumentContainer = rootView.findViewById(id);
      if (shopperDocumentContainer == null) {
        break missingId;
      }
      id = R.id.shopper_document_disclaimer;
      TextView shopperDocumentDisclaimer = rootView.findViewById(id);
      if (shopperDocumentDisclaimer == null) {
        break missingId;
      }
      id = R.id.shopper_document_label;
      TextView shopperDocumentLabel = rootView.findViewById(id);
      if (shopperDocumentLabel == null) {
        break missingId;
      }
      id = R.id.shopper_document_title_label;
      TextView shopperDocumentTitleLabel = rootView.findViewById(id);
      if (shopperDocumentTitleLabel == null) {
        break missingId;
      }
      id = R.id.shopper_email;
      TextView shopperEmail = rootView.findViewById(id);
      if (shopperEmail == null) {
        break missingId;
      }
      id = R.id.shopper_email_label;
      TextView shopperEmailLabel = rootView.findViewById(id);
      if (shopperEmailLabel == null) {
        break missingId;
      }
      id = R.id.shopper_id;
      TextView shopperId = rootView.findViewById(id);
      if (shopperId == null) {
        break missingId;
      }
      id = R.id.shopper_id_container;
      LinearLayout shopperIdContainer = rootView.findViewById(id);
      if (shopperIdContainer == null) {
        break missingId;
      }
      id = R.id.shopper_id_label;
      TextView shopperIdLabel = rootView.findViewById(id);
      if (shopperIdLabel == null) {
        break missingId;
      }
      id = R.id.shopper_name;
      TextView shopperName = rootView.findViewById(id);
      if (shopperName == null) {
        break missingId;
      }
      id = R.id.shopper_name_label;
      TextView shopperNameLabel = rootView.findViewById(id);
      if (shopperNameLabel == null) {
        break missingId;
      }
      id = R.id.shopper_phone_number;
      TextView shopperPhoneNumber = rootView.findViewById(id);
      if (shopperPhoneNumber == null) {
        break missingId;
      }
      id = R.id.shopper_phone_number_label;
      TextView shopperPhoneNumberLabel = rootView.findViewById(id);
      if (shopperPhoneNumberLabel == null) {
        break missingId;
      }
      id = R.id.text_content_not_available;
      TextView textContentNotAvailable = rootView.findViewById(id);
      if (textContentNotAvailable == null) {
        break missingId;
      }
      id = R.id.verified_shopper_label;
      TextView verifiedShopperLabel = rootView.findViewById(id);
      if (verifiedShopperLabel == null) {
        break missingId;
      }
      // Reached only when every lookup has succeeded, so no constructor argument is null.
      return new ActivityShopperProfileBinding((CoordinatorLayout) rootView, contentList,
          binding_progressBarContainer, shopperAvatar, shopperDocumentContainer,
          shopperDocumentDisclaimer, shopperDocumentLabel, shopperDocumentTitleLabel, shopperEmail,
          shopperEmailLabel, shopperId, shopperIdContainer, shopperIdLabel, shopperName,
          shopperNameLabel, shopperPhoneNumber, shopperPhoneNumberLabel, textContentNotAvailable,
          verifiedShopperLabel);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message can be
    // read; the failure is raised as a NullPointerException with that name in its text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
