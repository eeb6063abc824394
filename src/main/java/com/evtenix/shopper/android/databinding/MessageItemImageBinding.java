/*
 * Binds message_item_image: a RelativeLayout root with a card, an image view, a progress bar, a
 * circular profile image and author, caption and date TextViews. Both inflate overloads end in
 * bind, which finds each child by id, casts the root partway through, and on the first absent
 * child throws a NullPointerException naming that id. A returned binding therefore has every field
 * set and holds nothing but view references.
 */
package com.evtenix.shopper.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.evtenix.shopper.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageViewImage;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final TextView textViewAuthor;

  @NonNull
  public final TextView textViewCaption;

  @NonNull
  public final TextView textViewDate;

  /**
   * The constructor is private, so bind is the only way to get an instance and its null checks
   * always run first.
   */
  private MessageItemImageBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull ImageView imageViewImage,
      @NonNull CircleImageView profileImage, @NonNull ProgressBar progressBarImage,
      @NonNull TextView textViewAuthor, @NonNull TextView textViewCaption,
      @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.imageViewImage = imageViewImage;
    this.profileImage = profileImage;
    this.progressBarImage = progressBarImage;
    this.textViewAuthor = textViewAuthor;
    this.textViewCaption = textViewCaption;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the inflater return this layout's root instead of parent; addView
    // then attaches it only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.message_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemImageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // card_view is checked before the root's type, so a tree lacking it throws
      // NullPointerException even when its root is not a RelativeLayout.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // container and rootView both end up as this one root; the cast can fail with
      // ClassCastException only once card_view was found.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.imageView_image;
      ImageView imageViewImage = rootView.findViewById(id);
      if (imageViewImage == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }

      // progressBar_image is the same id MessageItemRecordBinding looks up; each lookup is
      // confined to its own root's subtree.
      id = R.id.progressBar_image;
      ProgressBar progressBarImage = rootView.findViewById(id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.textView_author;
      TextView textViewAuthor = rootView.findViewById(id);
      if (textViewAuthor == null) {
        break missingId;
      }

      id = R.id.textView_caption;
      TextView textViewCaption = rootView.findViewById(id);
      if (textViewCaption == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      return new MessageItemImageBinding((RelativeLayout) rootView, cardView, container,
          imageViewImage, profileImage, progressBarImage, textViewAuthor, textViewCaption,
          textViewDate);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
