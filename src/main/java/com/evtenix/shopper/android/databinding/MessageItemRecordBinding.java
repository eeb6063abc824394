/*
 * Binds message_item_record, a RelativeLayout root with a card, an icon, a progress bar and date,
 * description and title TextViews. Callers inflate the layout or pass an existing root to bind;
 * bind checks six children by id in a fixed order plus the root's type, and either returns a fully
 * populated binding or throws. Nothing is kept beyond the view references.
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

public final class MessageItemRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Several parameters share a type, so swapping two TextViews here or in the call from bind would
   * still compile but assign views to the wrong fields.
   */
  private MessageItemRecordBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull ImageView imageViewIcon,
      @NonNull ProgressBar progressBarImage, @NonNull TextView textViewDate,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.imageViewIcon = imageViewIcon;
    this.progressBarImage = progressBarImage;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so the returned view is always the layout root; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.message_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemRecordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run as card_view, then the root cast, then imageView_icon, progressBar_image,
      // textView_date, textView_description and textView_title; only the first failure is
      // reported.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The root is both rootView and container; a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.imageView_icon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.progressBar_image;
      ProgressBar progressBarImage = rootView.findViewById(id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new MessageItemRecordBinding((RelativeLayout) rootView, cardView, container,
          imageViewIcon, progressBarImage, textViewDate, textViewDescription, textViewTitle);
    }
    // For example, if only textView_title is absent, the five earlier lookups pass, id is left at
    // textView_title and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
