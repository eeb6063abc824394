/*
 * Holds typed references to the views of the summary_cell layout: an avatar image, an arrow image
 * and three text views under a ConstraintLayout root. Both inflate methods end in bind, and
 * callers may also call bind directly with a view that is already inflated. bind looks each child
 * up by id once and stores it in a final field, so the fields stay tied to that one view tree.
 * bind fails with a NullPointerException if any of the five children is absent.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SummaryCellBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which returns the same ConstraintLayout that bind
   * was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageSomAvatar;

  @NonNull
  public final ImageView ivSomArrow;

  @NonNull
  public final TextView textSomChatCounter;

  @NonNull
  public final TextView textSomName;

  @NonNull
  public final TextView textSomRole;

  private SummaryCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageSomAvatar, @NonNull ImageView ivSomArrow,
      @NonNull TextView textSomChatCounter, @NonNull TextView textSomName,
      @NonNull TextView textSomRole) {
    this.rootView = rootView;
    this.imageSomAvatar = imageSomAvatar;
    this.ivSomArrow = ivSomArrow;
    this.textSomChatCounter = textSomChatCounter;
    this.textSomName = textSomName;
    this.textSomRole = textSomRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's LayoutParams from, and the
    // view it returns is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflater returns the inflated root rather than the
    // parent. The parent is still passed so that it can supply LayoutParams. Attaching, when asked
    // for, happens in the next step.
    View root = inflater.inflate(R.layout.summary_cell, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in field order and the block is left at the first null. So if both the
      // avatar and the arrow were absent, the message would name image_som_avatar.
      id = R.id.image_som_avatar;
      CircleImageView imageSomAvatar = rootView.findViewById(id);
      if (imageSomAvatar == null) {
        break missingId;
      }

      id = R.id.iv_som_arrow;
      ImageView ivSomArrow = rootView.findViewById(id);
      if (ivSomArrow == null) {
        break missingId;
      }

      id = R.id.text_som_chat_counter;
      TextView textSomChatCounter = rootView.findViewById(id);
      if (textSomChatCounter == null) {
        break missingId;
      }

      id = R.id.text_som_name;
      TextView textSomName = rootView.findViewById(id);
      if (textSomName == null) {
        break missingId;
      }

      id = R.id.text_som_role;
      TextView textSomRole = rootView.findViewById(id);
      if (textSomRole == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new SummaryCellBinding((ConstraintLayout) rootView, imageSomAvatar, ivSomArrow,
          textSomChatCounter, textSomName, textSomRole);
    }
    // id still holds the numeric id of the lookup that failed, and getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
